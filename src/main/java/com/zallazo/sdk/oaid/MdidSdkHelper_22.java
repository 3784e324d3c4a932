package com.zallazo.sdk.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Entry to the MSA SDK helper for the com.bun.miitmdid.interfaces listener. Returns the MSA init
 * code; the ids arrive later in the listener.
 */
public class MdidSdkHelper_22 {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, isLogOn, listener);
    }
}
