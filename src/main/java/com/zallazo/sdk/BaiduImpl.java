/*
 * IAdLog implementation that sends register and purchase events to BaiduAction. init,
 * startDeviceInfo, setOnResume and setOnPause only write log lines. isSupportMethod answers true
 * for every name.
 */
package com.zallazo.sdk;

import android.Manifest;
import android.content.pm.PackageManager;

import com.baidu.mobads.action.BaiduAction;
import com.zallazo.sdk.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduImpl implements IAdLog {

    /**
     * Set by the first init call, so later calls only log a different line. No other method reads
     * it.
     */
    private boolean hasInit = false;

    @Override
    public void init() {
        if (!hasInit) {
            hasInit = true;
            Log.e("OnlySDK", "BaiduImpl init");
        } else {
            Log.e("OnlySDK", "BaiduImpl has inited");
        }
    }

    @Override
    public void startDeviceInfo(String imei, String imsi, String mac) {
        Log.e("OnlySDK", "BaiduImpl startDeviceInfo");
    }

    @Override
    public void register(String uid, String vrCameraName, boolean isSuccess, String registerMethod, boolean isFirst) {
        // Privacy consent and a granted READ_PHONE_STATE result are reported before the REGISTER
        // event is logged.
        BaiduAction.setPrivacyStatus(1);
        // One permission and one matching granted result are reported under request code 1024.
        // Both arrays hold one entry each, in the same order.
        String[] requestParam = {Manifest.permission.READ_PHONE_STATE};
        int[] grantResults = {PackageManager.PERMISSION_GRANTED};
        BaiduAction.onRequestPermissionsResult(1024, requestParam, grantResults);
        Log.e("OnlySDK", "BaiduImpl register");
        // A failure in logAction is printed rather than thrown, so register returns normally.
        try {
            BaiduAction.logAction("REGISTER");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void purchase(String uid, String orderId, String productId, int price, String currencyName, String payProvider, boolean isSuccess, int extraValue) {
        Log.e("OnlySDK", "BaiduImpl purchase");
        try {
            // Only extraValue is sent, as purchase_money. price, orderId and the other arguments
            // go unused. For example, extraValue 600 gives the payload {"purchase_money":600}.
            JSONObject jsonValue  = new JSONObject();
            jsonValue.put("purchase_money", extraValue);
            BaiduAction.logAction("PURCHASE", jsonValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnResume() {
        try {
            Log.e("OnlySDK", "BaiduImpl setOnResume");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnPause() {
        try{
            Log.e("OnlySDK", "BaiduImpl setOnPause");
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // True for any methodName, including null, so callers never skip a method on this object.
        return true;
    }
}
