/*
 * Plain stand-in for the channel SDK's XConfig (the channel SDK is served by no registry).
 */
package com.xxx.sdk;

public class XConfig {
    private final String appId;
    private final String appKey;
    private final int orientation;

    public XConfig(String appId, String appKey, int orientation) {
        this.appId = appId;
        this.appKey = appKey;
        this.orientation = orientation;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getOrientation() {
        return orientation;
    }
}
