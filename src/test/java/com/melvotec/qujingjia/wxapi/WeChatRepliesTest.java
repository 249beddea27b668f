/*
 * Feeds WeChat's entry activities a reply built the way the WeChat app would send it, then checks
 * the static fields they leave behind. A granted login stores its code in
 * WxauthActivity.pendingAuthCode, and a cancelled one leaves the earlier code in place. A pay
 * reply sets WXPayEntryActivity.paySucceeded to true on ERR_OK and to false on a cancel.
 */
package com.melvotec.qujingjia.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatRepliesTest {

    /** The intent WeChat (a host program) sends back to the app's entry activity. */
    private static <T extends Activity> T reply(Class<T> entry, BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response's fields into the extras, from which the SDK rebuilds the
        // response inside the entry activity.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 637928448)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 637928448, "com.tencent.mm"));
        return Robolectric.buildActivity(entry, intent).setup().get();
    }

    @Test
    public void grantedLoginLeavesItsCodeForTheLoginScreen() {
        // Cleared first because the field is static and may still hold a code from an earlier
        // test.
        WxauthActivity.pendingAuthCode = null;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "CODE42";
        assertTrue(reply(WXEntryActivity.class, resp).isFinishing());
        assertEquals("CODE42", WxauthActivity.pendingAuthCode);

        // The same response is reused with a cancel and a different code; the stored code stays
        // "CODE42", so a refused login does not overwrite it.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.code = "IGNORED";
        reply(WXEntryActivity.class, resp);
        assertEquals("CODE42", WxauthActivity.pendingAuthCode);
    }

    @Test
    public void payReplyTellsThePaymentScreenTheOutcome() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        reply(WXPayEntryActivity.class, resp);
        // Reads the static flag, which WXPayEntryActivity leaves behind for the payment screen.
        assertTrue(WXPayEntryActivity.paySucceeded);
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        reply(WXPayEntryActivity.class, resp);
        assertFalse(WXPayEntryActivity.paySucceeded);
    }
}
