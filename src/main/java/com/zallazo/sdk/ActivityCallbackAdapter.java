package com.zallazo.sdk;

/**
 * Activity callbacks that OnlySDK passes on. Subclasses override the ones they need.
 */
public class ActivityCallbackAdapter {
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
