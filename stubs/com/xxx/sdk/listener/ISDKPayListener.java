/*
 * Plain stand-in for the channel SDK's ISDKPayListener (the channel SDK is served by no registry).
 */
package com.xxx.sdk.listener;

public interface ISDKPayListener {
    void onSuccess(String content);

    void onFailed(int errorCode, String msg);
}
