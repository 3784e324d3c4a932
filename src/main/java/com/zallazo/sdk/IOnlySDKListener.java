package com.zallazo.sdk;

/**
 * Set by the game to hear OnlySDK's results.
 */
public interface IOnlySDKListener {
    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onLogout();
}
