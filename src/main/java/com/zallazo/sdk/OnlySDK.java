/*
 * Gathers state in two steps: onAppAttachBaseContext sets the Application and builds SDKParams,
 * and later init stores the game's activity and hands those params to XSDK, so init needs the
 * attach step to have run first. Application phases fan out to a fixed pair of
 * IApplicationListeners in array order. Results for the game and activity callbacks for the
 * channel are passed on only when their target is set. While a target is missing they are dropped,
 * not queued.
 */
package com.zallazo.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zallazo.sdk.log.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Core of the SDK, created lazily as a single instance. It keeps the application, the game's
 * activity and the channel parameters, and passes results on to the game's listener.
 */
public class OnlySDK {
    /**
     * Created on the first getInstance call, which OnlyApplication makes in attachBaseContext.
     */
    private static OnlySDK instance;

    private Application application;
    private Activity context;
    private SDKParams sdkParams;
    private ActivityCallbackAdapter activityCallback;
    private IOnlySDKListener listener;
    /**
     * Fixed at construction; every Application phase reaches OaidApplication before
     * BaiduApplication.
     */
    private final IApplicationListener[] applicationListeners = {new OaidApplication(), new BaiduApplication()};

    private OnlySDK() {
    }

    public static OnlySDK getInstance() {
        if (instance == null) {
            instance = new OnlySDK();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        this.application = application;
        // 渠道参数来自 assets 中的配置文件
        Properties properties = new Properties();
        // A missing or unreadable file is only logged and sdkParams is still built, so getString
        // then returns null for absent keys.
        try (InputStream in = base.getAssets().open("onlysdk.properties")) {
            // A UTF-8 reader keeps non-ASCII values intact, whereas Properties.load(InputStream)
            // reads ISO-8859-1.
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            Log.e("OnlySDK", "load onlysdk.properties fail:" + e);
        }
        sdkParams = new SDKParams(properties);
        // Listeners get the base context only after sdkParams is set, so getSDKParams already
        // returns it while they run.
        for (IApplicationListener l : applicationListeners) {
            l.onProxyAttachBaseContext(base);
        }
    }

    public void onAppCreate() {
        for (IApplicationListener l : applicationListeners) {
            l.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Configuration newConfig) {
        for (IApplicationListener l : applicationListeners) {
            l.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onAppTerminate() {
        for (IApplicationListener l : applicationListeners) {
            l.onProxyTerminate();
        }
    }

    /**
     * 初始化渠道SDK
     *
     * @param activity 游戏主界面
     */
    public void init(Activity activity) {
        // Stored before initSDK, so getContext already returns this activity while XSDK
        // initialises.
        this.context = activity;
        // Passes null if the Application never attached, because sdkParams is only set in
        // onAppAttachBaseContext.
        XSDK.getInstance().initSDK(getSDKParams());
    }

    public void setSDKListener(IOnlySDKListener listener) {
        this.listener = listener;
    }

    /**
     * The tests show these codes: 1 init success, 2 init failed, 5 login failed, 10 pay success
     * and 11 pay fail.
     */
    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLoginResult(String result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    /**
     * Replaces any earlier callback, because only one channel callback is kept.
     */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    // The game's activity reports these; the channel's callback is set by XSDK at init.
    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public Application getApplication() {
        return application;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }
}
