/*
 * Android calls attachBaseContext before onCreate, so the OnlySDK singleton is first created and
 * loads its channel parameters there, and its listeners only get onProxyCreate afterwards. Each
 * override runs super before forwarding, so OnlySDK always sees a context that is already
 * attached.
 */
package com.zallazo.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The SDK's Application, named in the manifest. Each phase is handed to OnlySDK.
 */
public class OnlyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        OnlySDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OnlySDK.getInstance().onAppCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        OnlySDK.getInstance().onAppConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        OnlySDK.getInstance().onAppTerminate();
    }
}
