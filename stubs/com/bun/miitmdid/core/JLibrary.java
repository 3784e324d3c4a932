/*
 * Plain stand-in for the MSA OAID SDK's JLibrary (a device identifier service that no registry
 * serves). The real one loads MSA's native library; this one has nothing to load.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
