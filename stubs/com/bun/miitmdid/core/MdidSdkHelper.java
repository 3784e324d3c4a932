/*
 * Plain stand-in for the MSA OAID SDK's helper (a device identifier service that no registry
 * serves). It answers 1008614 (result comes later), then gives this device's ids on the main
 * looper: random ids made once and kept in preferences.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, final com.bun.supplier.IIdentifierListener listener) {
        return InitSdk(context, isLogOn, new com.bun.miitmdid.interfaces.IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, com.bun.miitmdid.interfaces.IdSupplier supplier) {
                listener.OnSupport(isSupport, (Ids) supplier);
            }
        });
    }

    public static int InitSdk(Context context, boolean isLogOn, final com.bun.miitmdid.interfaces.IIdentifierListener listener) {
        final Ids ids = new Ids(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, ids);
            }
        });
        return 1008614;
    }

    private static class Ids implements com.bun.supplier.IdSupplier, com.bun.miitmdid.interfaces.IdSupplier {
        private final SharedPreferences sp;

        Ids(Context context) {
            sp = context.getSharedPreferences("msa_ids", Context.MODE_PRIVATE);
        }

        private String id(String key) {
            String id = sp.getString(key, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString(key, id).apply();
            }
            return id;
        }

        @Override
        public String getOAID() {
            return id("oaid");
        }

        @Override
        public String getVAID() {
            return id("vaid");
        }

        @Override
        public String getAAID() {
            return id("aaid");
        }
    }
}
