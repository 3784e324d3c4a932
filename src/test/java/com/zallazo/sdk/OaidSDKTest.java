/*
 * Exercises the OAID lookup against Robolectric's recorded broadcasts and the "oaid"
 * SharedPreferences file. Each test first idles the main looper so work left over from Application
 * start has finished. Where needed, it then resets OaidSDK's static flags and clears the recorded
 * broadcasts before its own lookup. Because those flags are static, their values persist from one
 * call to the next.
 */
package com.zallazo.sdk;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OaidSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Scans the recorded broadcasts from newest to oldest and returns the latest one with the
     * given action, or null if none was sent since the last clear.
     */
    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void lookupBroadcastsStoresAndGivesIds() {
        shadowOf(Looper.getMainLooper()).idle();
        // Resets the static flags that startup may have changed, so the lookup below starts from a
        // known state.
        OaidSDK.isVoid.set(false);
        OaidSDK.isSupport = false;
        shadowOf(app).clearBroadcastIntents();
        IOaid oaid = new OaidImpl();
        // Right after construction no id has arrived yet, so getOaid gives the empty string, while
        // the code broadcast with 1008614 and isSupport true has already been sent.
        assertEquals("", oaid.getOaid());
        Intent code = lastBroadcast(OaidSDK.OAID_CODE_ACTION);
        assertEquals(1008614, code.getIntExtra(OaidSDK.MSG_CODE, 0));
        assertTrue(code.getBooleanExtra(OaidSDK.IS_SUPPORT, false));

        // Idling lets the queued result run: the stored id, the OAID_ACTION extra and getOaid must
        // then all be equal.
        shadowOf(Looper.getMainLooper()).idle();
        String stored = app.getSharedPreferences("oaid", Context.MODE_PRIVATE).getString("oaid", "");
        assertFalse(stored.isEmpty());
        assertEquals(stored, lastBroadcast(OaidSDK.OAID_ACTION).getStringExtra(OaidSDK.OAID));
        assertEquals(stored, oaid.getOaid());
        assertEquals(app.getSharedPreferences("oaid", Context.MODE_PRIVATE).getString("aaid", ""), oaid.getAaid());
        assertTrue(oaid.isSupportOaid());
    }

    @Test
    public void timeoutBroadcastsEmptyIdsWhenNoHelperAnswers() {
        shadowOf(Looper.getMainLooper()).idle();
        OaidSDK.isSupport = false;
        shadowOf(app).clearBroadcastIntents();
        // A context whose getSharedPreferences throws, so that no id source answers the lookup.
        Context noMsa = new ContextWrapper(app) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                throw new IllegalStateException("no MSA SDK");
            }
        };
        OaidSDK.getInstance().startGet(noMsa);
        // Three seconds of looper time must reach the lookup's timeout, after which the
        // OAID_ACTION broadcast carries an empty oaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", lastBroadcast(OaidSDK.OAID_ACTION).getStringExtra(OaidSDK.OAID));
    }

    @Test
    public void initCodeMessages() {
        // getMSAStr broadcasts a code message: isSupport false is expected for 1008612, and for an
        // unlisted code such as 42 the fallback text with the code appended.
        OaidSDK.getMSAStr(app, 1008612);
        assertFalse(lastBroadcast(OaidSDK.OAID_CODE_ACTION).getBooleanExtra(OaidSDK.IS_SUPPORT, true));
        OaidSDK.getMSAStr(app, 42);
        assertEquals("OAID获取异常:42", lastBroadcast(OaidSDK.OAID_CODE_ACTION).getStringExtra(OaidSDK.MSG));
    }
}
