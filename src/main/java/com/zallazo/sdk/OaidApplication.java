/*
 * Application hook whose onProxyCreate starts OaidSDK with the OnlySDK application, which also
 * begins an id lookup. The other hooks do nothing.
 */
package com.zallazo.sdk;

import android.content.Context;
import android.content.res.Configuration;

public class OaidApplication implements IApplicationListener {
    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyCreate() {
        OaidSDK.getInstance().init(OnlySDK.getInstance().getApplication());
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onProxyTerminate() {

    }
}
