/*
 * Plain stand-in for the channel SDK's WeChat pay plugin (the channel SDK is served by no
 * registry). It reads WeChat's response with the WeChat open SDK's own classes.
 */
package com.xxx.sdk.plugin.pay.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayPlugin {

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent.getExtras();
        final int type = extras.getInt("_wxapi_command_type");
        BaseResp resp;
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            resp = new PayResp(extras);
        } else {
            resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }

                @Override
                public boolean checkArgs() {
                    return true;
                }
            };
            resp.fromBundle(extras);
        }
        handler.onResp(resp);
    }

    public void onResp(BaseResp resp) {
        Log.d("WXPayPlugin", "weixin pay result errCode:" + resp.errCode);
    }
}
