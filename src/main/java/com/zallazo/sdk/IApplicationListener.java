/*
 * Receives the Application's phases from OnlySDK, which calls each listener in its fixed array
 * order.
 */
package com.zallazo.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
