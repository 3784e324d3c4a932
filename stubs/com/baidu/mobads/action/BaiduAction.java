/*
 * Plain stand-in for Baidu's action SDK (an ad service that no registry serves). It keeps what
 * init gets and logs each call and each action with its JSON.
 */
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;

public class BaiduAction {
    private static final String TAG = "BaiduAction";
    private static long appId;
    private static String appKey;

    public static void setPrintLog(boolean printLog) {
        Log.d(TAG, "setPrintLog " + printLog);
    }

    public static void init(Context context, long appId, String appKey) {
        BaiduAction.appId = appId;
        BaiduAction.appKey = appKey;
        Log.d(TAG, "init appId=" + appId + " appKey=" + appKey);
    }

    public static void setActivateInterval(Context context, int days) {
        Log.d(TAG, "setActivateInterval " + days);
    }

    public static void setPrivacyStatus(int status) {
        Log.d(TAG, "setPrivacyStatus " + status);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public static void logAction(String action) {
        logAction(action, new JSONObject());
    }

    public static void logAction(String action, JSONObject json) {
        Log.d(TAG, "logAction appId=" + appId + " appKey=" + appKey + " " + action + " " + json);
    }
}
