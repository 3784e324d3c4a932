package com.zallazo.sdk;

import java.util.ArrayList;
import java.util.List;

/** Plays the game's listener in tests: records what OnlySDK hands on. */
class GameRecorder implements IOnlySDKListener {
    final List<String> events = new ArrayList<>();

    @Override
    public void onResult(int code, String msg) {
        events.add(code + " " + msg);
    }

    @Override
    public void onLoginResult(String result) {
        events.add("login " + result);
    }

    @Override
    public void onLogout() {
        events.add("logout");
    }
}
