/*
 * Plain stand-in for the channel SDK's ISDKExitListener (the channel SDK is served by no registry).
 */
package com.xxx.sdk.listener;

public interface ISDKExitListener {
    void onCancel();

    void onExit();
}
