/*
 * Plain stand-in for the channel SDK's ILogoutListener (the channel SDK is served by no registry).
 */
package com.xxx.sdk.listener;

public interface ILogoutListener {
    void onLogout();
}
