/*
 * Drives XSDK's account, exit, game-data and pay calls and checks what reaches the GameRecorder,
 * the toasts and the channel. setUp runs OnlySDK.init and then clears the events, so each test
 * sees only its own results. Tests that need set channel answers put an AnsweringPlatform into
 * XPlatform's static instance field by reflection. tearDown writes null back after every test, so
 * no test keeps another test's platform.
 */
package com.zallazo.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.xxx.sdk.XPlatform;
import com.xxx.sdk.data.GameUserData;
import com.xxx.sdk.data.PayOrder;
import com.xxx.sdk.listener.ISDKListener;
import com.xxx.sdk.listener.ISDKPayListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XSDKTest {
    private final GameRecorder game = new GameRecorder();
    private Activity activity;

    /** Test-only channel: records game data and answers payments as the test says. */
    private static class AnsweringPlatform extends XPlatform {
        final List<GameUserData> submitted = new ArrayList<>();
        String failure;

        @Override
        public void submitGameData(Activity activity, GameUserData data, ISDKListener listener) {
            submitted.add(data);
            listener.onSuccess();
        }

        @Override
        public void pay(Activity activity, PayOrder order, ISDKPayListener listener) {
            if (failure == null) {
                listener.onSuccess(order.getExtra());
            } else {
                listener.onFailed(1, failure);
            }
        }
    }

    /**
     * Writes the private static field directly; getDeclaredField throws NoSuchFieldException if
     * XPlatform's field is ever renamed.
     */
    private static void usePlatform(XPlatform platform) throws Exception {
        Field instance = XPlatform.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, platform);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnlySDK.getInstance().setSDKListener(game);
        OnlySDK.getInstance().init(activity);
        game.events.clear();
    }

    @After
    public void tearDown() throws Exception {
        usePlatform(null);
    }

    @Test
    public void loginGivesUserAndToast() throws Exception {
        XSDK.getInstance().login();
        // The login event is the text after the "login " prefix, parsed as JSON; uid, token and
        // uname must all be non-empty.
        JSONObject user = new JSONObject(game.events.get(0).substring("login ".length()));
        assertFalse(user.getString("uid").isEmpty());
        assertFalse(user.getString("token").isEmpty());
        assertFalse(user.getString("uname").isEmpty());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        XSDK.getInstance().showUserCenter();
        // The user-center toast must include the logged-in uname, so this check depends on the
        // login above.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(user.getString("uname")));
    }

    @Test
    public void switchLoginLogsOutThenIn() {
        XSDK.getInstance().login();
        // After the first login at index 0, switchLogin must add a logout at 1 and a new login at
        // 2, and logout then adds index 3.
        XSDK.getInstance().switchLogin();
        assertEquals("logout", game.events.get(1));
        assertTrue(game.events.get(2).startsWith("login "));
        XSDK.getInstance().logout();
        assertEquals("logout", game.events.get(3));
    }

    @Test
    public void cancelledExitKeepsActivity() {
        XSDK.getInstance().exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button cancels the exit; idling lets any queued work run before the log and
        // the activity are checked.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(OnlySDKTest.logs("OnlySDK").contains("cancel exit"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void gameDataMapsTypesAndServerId() throws Exception {
        AnsweringPlatform channel = new AnsweringPlatform();
        usePlatform(channel);
        List<Integer> opTypes = new ArrayList<>();
        // Type n is the n-th record submitted, so opTypes at index i belongs to type i+1; for
        // example type 3 is expected to arrive as op type 2.
        for (int type = 1; type <= 6; type++) {
            UserExtraData data = new UserExtraData();
            data.setDataType(type);
            data.setServerID(7);
            XSDK.getInstance().submitGameData(data);
            opTypes.add(channel.submitted.get(type - 1).getOpType());
        }
        assertEquals(Arrays.asList(null, 1, 2, 3, 4, null), opTypes);
        assertEquals("7", channel.submitted.get(0).getServerID());
    }

    @Test
    public void payResults() throws Exception {
        PayParams params = new PayParams();
        params.setOrderID("order-1");
        // Runs on whatever platform was in place before usePlatform and is expected to end in "11
        // pay fail".
        XSDK.getInstance().pay(params);
        AnsweringPlatform channel = new AnsweringPlatform();
        usePlatform(channel);
        // A failure whose message is "already success" is still expected to reach the game as "10
        // pay success".
        channel.failure = "already success";
        XSDK.getInstance().pay(params);
        channel.failure = null;
        XSDK.getInstance().pay(params);
        assertEquals(Arrays.asList("11 pay fail", "10 pay success", "10 pay success"), game.events);
    }
}
