/*
 * Plain stand-in for the channel SDK's ISDKListener (the channel SDK is served by no registry).
 */
package com.xxx.sdk.listener;

public interface ISDKListener {
    void onSuccess();

    void onFailed(int errorCode);
}
