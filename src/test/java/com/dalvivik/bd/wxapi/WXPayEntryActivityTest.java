/*
 * Opens WXPayEntryActivity with a response serialised into its intent extras, the way a pay result
 * arrives, and checks how the activity handles it. A PayResp must be logged under the WXPayPlugin
 * tag with its errCode. Any other response type must only finish the activity and log nothing
 * there.
 */
package com.dalvivik.bd.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private WXPayEntryActivity openWith(BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response's fields into the extras, which the activity reads back
        // from its starting intent.
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras);
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get();
    }

    @Test
    public void payResponseReachesPlugin() {
        PayResp resp = new PayResp();
        resp.errCode = -2;
        assertTrue(openWith(resp).isFinishing());
        assertEquals("weixin pay result errCode:-2", ShadowLog.getLogsForTag("WXPayPlugin").get(0).msg);
    }

    @Test
    public void otherResponseOnlyFinishes() {
        assertTrue(openWith(new SendAuth.Resp()).isFinishing());
        assertTrue(ShadowLog.getLogsForTag("WXPayPlugin").isEmpty());
    }
}
