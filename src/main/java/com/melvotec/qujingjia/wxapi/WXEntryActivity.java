/*
 * onCreate builds the WeChat API object, passes it the launching intent and finishes the activity
 * at once, so the screen shows nothing of its own. onResp reacts only to login replies and writes
 * their code into a static field of WxauthActivity, which is the only state this class shares.
 */
package com.melvotec.qujingjia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's replies to the app's requests arrive here. A granted login leaves its code in
 * WxauthActivity.pendingAuthCode, which the login or settings screen exchanges on resume.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // When an existing instance receives a new reply, it is handled in the same way; setIntent
        // keeps getIntent in step with it.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful login reply is kept. Cancelled or denied logins and other command
        // types leave pendingAuthCode as it was.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast holds because the check above admits only COMMAND_SENDAUTH replies.
            WxauthActivity.pendingAuthCode = ((SendAuth.Resp) resp).code;
        }
    }
}
