/*
 * Plain stand-in for the channel SDK's PayManager (the channel SDK is served by no registry). It
 * holds the WeChat pay plugin.
 */
package com.xxx.sdk.plugin.service;

import com.xxx.sdk.plugin.constants.PayPlatformType;
import com.xxx.sdk.plugin.pay.weixin.WXPayPlugin;

public class PayManager {
    private static PayManager instance;
    private final WXPayPlugin wxPayPlugin = new WXPayPlugin();

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public Object getPayPlugin(PayPlatformType type) {
        return type == PayPlatformType.WEIXIN ? wxPayPlugin : null;
    }
}
