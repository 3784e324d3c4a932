/*
 * Contract for an IAdLog implementation such as BaiduImpl, which BaiduImplTest drives through it:
 * account and purchase events, resume and pause marks, and a by-name support check.
 */
package com.zallazo.sdk;

public interface IAdLog {
    void init();

    void startDeviceInfo(String imei, String imsi, String mac);

    void register(String uid, String vrCameraName, boolean isSuccess, String registerMethod, boolean isFirst);

    void purchase(String uid, String orderId, String productId, int price, String currencyName, String payProvider, boolean isSuccess, int extraValue);

    void setOnResume();

    void setOnPause();

    boolean isSupportMethod(String methodName);
}
