/*
 * The embedding game's part, played under Robolectric: Android creates the SDK's Application from
 * the manifest, then the game calls each part of the SDK and prints what comes back.
 * Run with: mvn -q test -Dtest=GameExample
 */
package com.zallazo.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.dalvivik.bd.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zallazo.sdk.BaiduImpl;
import com.zallazo.sdk.IOnlySDKListener;
import com.zallazo.sdk.OaidImpl;
import com.zallazo.sdk.OaidSDK;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.PayParams;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.XSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs as a Robolectric test, so the Application from the manifest already exists and OnlySDK has
 * loaded its parameters before play begins.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /** The game's activity reports its lifecycle and permission answers to OnlySDK. */
    public static class GameActivity extends Activity {
        /**
         * OnlySDK drops this call while no ActivityCallbackAdapter is set, so pauses before init
         * reach no channel.
         */
        @Override
        protected void onPause() {
            super.onPause();
            OnlySDK.getInstance().onPause();
        }

        @Override
        protected void onResume() {
            super.onResume();
            OnlySDK.getInstance().onResume();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            OnlySDK.getInstance().onDestroy();
        }

        /**
         * play calls this directly with a full grant because Robolectric only records the request;
         * the answer then goes on through OnlySDK to the channel callback.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            OnlySDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The "[game] " prefix separates the game's lines from SDK log lines, which ShadowLog also
     * writes to System.out once its stream is set.
     */
    private static void print(String line) {
        System.out.println("[game] " + line);
    }

    /**
     * Posted work such as broadcasts waits on the main looper and only runs when this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the SDK in the order a game would: listener, init, permission answer, account calls,
     * role data, pay and exit, then the ad log, the OAID ids and a pay response.
     */
    @Test
    public void play() {
        Application app = RuntimeEnvironment.getApplication();
        print("application: " + app.getClass().getName());
        // Lines logged while the Application started come before the stream is redirected, so they
        // exist only in ShadowLog's buffer and are printed here by hand.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaiduAction")) {
            print("at start " + item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        // Prints the three ids from each OAID_ACTION broadcast it gets; the idle() below lets
        // queued work run so that one can arrive.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                print("OAID broadcast: oaid=" + intent.getStringExtra(OaidSDK.OAID) + " vaid="
                        + intent.getStringExtra(OaidSDK.VAID) + " aaid=" + intent.getStringExtra(OaidSDK.AAID));
            }
        }, new IntentFilter(OaidSDK.OAID_ACTION));
        idle();

        // setup() runs create, start and resume, so onResume already calls OnlySDK before init has
        // set a channel callback.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = game.get();
        // Set before init so that the init result reaches it, because OnlySDK drops results while
        // no listener is set.
        OnlySDK.getInstance().setSDKListener(new IOnlySDKListener() {
            @Override
            public void onResult(int code, String msg) {
                print("onResult " + code + " " + msg);
            }

            @Override
            public void onLoginResult(String result) {
                print("onLoginResult " + result);
            }

            @Override
            public void onLogout() {
                print("onLogout");
            }
        });
        // Stores the activity and has XSDK start the channel with the parameters loaded at attach;
        // OnlySDKTest shows this also asks for the missing manifest permissions under code 123.
        OnlySDK.getInstance().init(activity);
        // The request Robolectric recorded is read back and answered with every permission
        // granted, in the order asked.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        print("permission request " + request.requestCode + " " + Arrays.toString(request.requestedPermissions));
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        XSDK sdk = XSDK.getInstance();
        // XSDKTest shows login handing the listener a JSON user with uid, token and uname and
        // showing a toast, which is read back below.
        sdk.login();
        print("toast: " + ShadowToast.getTextOfLatestToast());

        // dataType 3 is expected to reach the channel as op type 2, and serverID 7 as the string
        // "7", following the mapping XSDKTest checks.
        UserExtraData data = new UserExtraData();
        data.setDataType(3);
        data.setRoleID("r1");
        data.setRoleName("Hero");
        data.setServerID(7);
        data.setServerName("S7");
        data.setRoleLevel("12");
        data.setVip("1");
        sdk.submitGameData(data);

        PayParams pay = new PayParams();
        pay.setOrderID("order-1");
        pay.setPrice(600);
        pay.setProductId("gem60");
        pay.setProductName("60 gems");
        pay.setProductDesc("a bag of gems");
        pay.setPayNotifyUrl("https://game.example/notify");
        // The outcome arrives through onResult: XSDKTest shows code 10 on success and 11 on
        // failure.
        sdk.pay(pay);

        // XSDKTest expects this toast to contain the uname from the earlier login.
        sdk.showUserCenter();
        print("toast: " + ShadowToast.getTextOfLatestToast());
        // switchLogin gives onLogout followed by a new onLoginResult, and logout then gives
        // another onLogout.
        sdk.switchLogin();
        sdk.logout();
        // exit opens an AlertDialog; pressing its negative button cancels, and after idling the
        // activity must not be finishing.
        sdk.exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        print("activity finishing after cancelled exit: " + activity.isFinishing());

        // Drives BaiduImpl directly through its IAdLog calls; BaiduImplTest expects purchase_money
        // 6 in the logged action for these arguments.
        BaiduImpl baidu = new BaiduImpl();
        baidu.init();
        baidu.register("uid-1", "", true, "guest", true);
        baidu.purchase("uid-1", "order-1", "gem60", 600, "CNY", "weixin", true, 6);

        // OaidSDKTest shows a lookup through OaidImpl fills in the ids only after the main looper
        // idles, which is why idle() runs before they are read.
        OaidImpl oaid = new OaidImpl();
        idle();
        print("OaidImpl: support=" + oaid.isSupportOaid() + " oaid=" + oaid.getOaid() + " vaid=" + oaid.getVaid()
                + " aaid=" + oaid.getAaid());

        // A PayResp with errCode 0 is written into extras, the way a pay result arrives, and
        // WXPayEntryActivityTest shows the activity finishes once it has handled any response.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = "prepay-1";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(app, WXPayEntryActivity.class).putExtras(extras)).create().get();
        print("WXPayEntryActivity finishing: " + entry.isFinishing());

        // Pause and destroy reach OnlySDK through GameActivity and go on to the channel callback
        // set at init; stop has no override and is not passed on.
        game.pause().stop().destroy();
    }
}
