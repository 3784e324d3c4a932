/*
 * Application hook that starts BaiduAction when the app is created. It reads baidu_appId and
 * baidu_appKey from OnlySDK's params and turns log printing on. The other three hooks do nothing.
 */
package com.zallazo.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.baidu.mobads.action.BaiduAction;
import com.zallazo.sdk.log.Log;

public class BaiduApplication implements IApplicationListener {


    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyCreate() {
        // The app id is read with getInt, while the key is read with getString.
        int appId = OnlySDK.getInstance().getSDKParams().getInt("baidu_appId");
        String appKey = OnlySDK.getInstance().getSDKParams().getString("baidu_appKey");
        Log.e("OnlySDK", "appid:" + appId);
        BaiduAction.setPrintLog(true);
        // Init runs before the activate interval is set, and both use the OnlySDK application.
        BaiduAction.init(OnlySDK.getInstance().getApplication(), appId, appKey);
        BaiduAction.setActivateInterval(OnlySDK.getInstance().getApplication() , 7);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onProxyTerminate() {

    }
}
