/*
 * Plain stand-in for the channel SDK's ISDKLoginListener (the channel SDK is served by no registry).
 */
package com.xxx.sdk.listener;

public interface ISDKLoginListener {
    void onSuccess(String userId, String userName, String token, int userType, String xToken);

    void onFailed(int errorCode, String msg);
}
