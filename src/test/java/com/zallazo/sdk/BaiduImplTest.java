/*
 * Checks BaiduImpl through the IAdLog interface by reading back the messages logged under the
 * BaiduAction and OnlySDK tags.
 */
package com.zallazo.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaiduImplTest {

    @Test
    public void registerAndPurchaseReachBaiduAction() {
        IAdLog adLog = new BaiduImpl();
        adLog.register("uid", "", true, "guest", true);
        adLog.purchase("uid", "order", "gem", 600, "CNY", "weixin", true, 6);
        // The whole BaiduAction log is compared, including the setup lines that OnlySDKTest shows
        // are present once the Application has started; register and purchase then add one
        // logAction each, with purchase_money 6 expected for these arguments.
        assertEquals(Arrays.asList("setPrintLog true", "init appId=20002 appKey=sample_baidu_key", "setActivateInterval 7",
                "setPrivacyStatus 1", "onRequestPermissionsResult 1024 [android.permission.READ_PHONE_STATE] [0]",
                "logAction appId=20002 appKey=sample_baidu_key REGISTER {}",
                "logAction appId=20002 appKey=sample_baidu_key PURCHASE {\"purchase_money\":6}"),
                OnlySDKTest.logs("BaiduAction"));
    }

    @Test
    public void secondInitOnlyLogs() {
        IAdLog adLog = new BaiduImpl();
        // Both messages must appear: the one from the first init and the notice from the repeated
        // call.
        adLog.init();
        adLog.init();
        assertTrue(OnlySDKTest.logs("OnlySDK").containsAll(Arrays.asList("BaiduImpl init", "BaiduImpl has inited")));
    }
}
