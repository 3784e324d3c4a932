/*
 * IOaid implementation over OaidSDK's static state. Constructing it runs init, which starts a
 * lookup. Each id getter returns the stored id only when isVoid and isSupport are both true, and
 * an empty string otherwise.
 */
package com.zallazo.sdk;

import android.util.Log;

public class OaidImpl implements IOaid {

    public OaidImpl() {
        init();
    }

    @Override
    public void init() {
        Log.e("OaidImpl", "init（）");
        OaidSDK.getInstance().init(OnlySDK.getInstance().getApplication());
    }

    @Override
    public void startGetOaid() {
        // isVoid turns true at the end of OaidSDK.startGet and nothing here resets it, so no new
        // lookup starts after one has finished its setup.
        if (!OaidSDK.isVoid.get()){
            try {
                OaidSDK.getInstance().startGet(OnlySDK.getInstance().getApplication());
            } catch (Exception e) {
                Log.e("Oaid impl", e.toString());
            }
        }
    }

    @Override
    public boolean isSupportOaid() {
        return OaidSDK.isSupport;
    }

    @Override
    public String getOaid() {
        return OaidSDK.isVoid.get() && OaidSDK.isSupport ? OaidSDK.oaid : "";
    }

    @Override
    public String getVaid() {
        return OaidSDK.isVoid.get() && OaidSDK.isSupport ? OaidSDK.vaid : "";
    }

    @Override
    public String getAaid() {
        return OaidSDK.isVoid.get() && OaidSDK.isSupport ? OaidSDK.aaid : "";
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
