/*
 * Checks OnlySDK under the Application that Robolectric builds from the manifest: parameter
 * loading at start, init and its permission request, a failed re-init, and the forwarding of
 * activity callbacks to the channel. setUp gives every test a freshly resumed activity and a new
 * GameRecorder, so game.events holds only the results of that test, in arrival order.
 */
package com.zallazo.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlySDKTest {
    private final GameRecorder game = new GameRecorder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnlySDK.getInstance().setSDKListener(game);
    }

    /**
     * Collects the messages logged under one tag in logging order; BaiduImplTest and XSDKTest
     * reuse it.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startLoadsParamsAndRunsApplicationListeners() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OnlyApplication);
        // The init line is already logged before any test code runs, so the Application start has
        // reached the BaiduAction setup.
        assertTrue(logs("BaiduAction").contains("init appId=20002 appKey=sample_baidu_key"));
        // The oaid preference is only written once the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("oaid", Context.MODE_PRIVATE)
                .getString("oaid", "").isEmpty());
    }

    @Test
    public void initSucceedsAndAsksForPermissions() {
        // init reports "1 init success" to the recorder and asks for the one missing manifest
        // permission under request code 123.
        OnlySDK.getInstance().init(activity);
        assertEquals(Arrays.asList("1 init success"), game.events);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE), Arrays.asList(request.requestedPermissions));

        // After the grant, checkPermission finds nothing missing and makes no new request, so the
        // last recorded request is still the same object.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        XSDK.getInstance().checkPermission();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void refusedInitFailsAndLoginThenFails() {
        OnlySDK.getInstance().init(activity);
        // Parameters with an empty appId must give "2 init failed"; the later login then fails
        // with 1002 and shows the toast checked below.
        Properties properties = new Properties();
        properties.setProperty("appId", "");
        properties.setProperty("appKey", "key");
        properties.setProperty("orientation", "0");
        XSDK.getInstance().initSDK(new SDKParams(properties));
        XSDK.getInstance().login();
        assertEquals(Arrays.asList("1 init success", "2 init failed", "5 login failed.resultCode:1002"), game.events);
        assertEquals("渠道未初始化", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityCallbacksReachChannel() {
        // After init the channel logs under XPlatform, its init line first, and each OnlySDK call
        // then appears there in call order.
        OnlySDK.getInstance().init(activity);
        OnlySDK.getInstance().onPause();
        OnlySDK.getInstance().onResume();
        OnlySDK.getInstance().onDestroy();
        OnlySDK.getInstance().onRequestPermissionResult(123, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        assertEquals(Arrays.asList("init appId=10001 orientation=1", "pause", "resume", "destroy",
                "onRequestPermissionsResult 123 [android.permission.READ_PHONE_STATE] [0]"), logs("XPlatform"));
    }
}
