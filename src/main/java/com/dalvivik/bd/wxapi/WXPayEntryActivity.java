/*
 * Handles WeChat open SDK callbacks for a payment. On creation, and on each new intent, it fetches
 * the WEIXIN pay plugin from PayManager and has the plugin dispatch the intent, with this activity
 * as the event handler. A pay response is handed to the plugin, and the activity then finishes
 * itself, so it lives only for one callback.
 */
package com.dalvivik.bd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xxx.sdk.plugin.constants.PayPlatformType;
import com.xxx.sdk.plugin.pay.weixin.WXPayPlugin;
import com.xxx.sdk.plugin.service.PayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    /**
     * Set in onCreate; onNewIntent and onResp reuse it.
     */
    protected WXPayPlugin mWXPayPlugin = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mWXPayPlugin = (WXPayPlugin)PayManager.getInstance().getPayPlugin(PayPlatformType.WEIXIN);
		mWXPayPlugin.handleIntent(getIntent(), this);
	}

	@Override
	protected final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mWXPayPlugin.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("XSDK", "weixin send req...");
	}

	@Override
	public void onResp(BaseResp resp) {
		// 充值的回调，支付
		Log.d("XSDK", "weixin pay onResp:" + resp.errCode);
		// Only pay-type responses reach the plugin. An exception from the plugin is printed, so
		// finish() below still runs.
		if(mWXPayPlugin!=null && resp!=null){
			// 微信支付
			if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
				try {
					mWXPayPlugin.onResp(resp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		finish();
	}
}
