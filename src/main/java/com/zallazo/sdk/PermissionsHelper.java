/*
 * Builds the list of missing manifest permissions from a package lookup and asks for them in one
 * requestPermissions call with the caller's request code. When nothing is missing, the manifest
 * declares none or the lookup fails, no request is made and so no permission result callback
 * follows. OnlySDKTest relies on this: after a grant, a second check leaves the last request
 * unchanged.
 */
package com.zallazo.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.zallazo.sdk.log.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionsHelper {

    /**
     * 申请清单中声明且尚未授予的权限
     */
    public static void requestPermissions(Activity activity, int requestCode) {
        List<String> missing = new ArrayList<>();
        try {
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                for (String permission : requested) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("OnlySDK", e.toString());
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }
}
