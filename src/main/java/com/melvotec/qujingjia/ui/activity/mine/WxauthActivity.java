/*
 * Signs the user in either with a phone number and SMS code or through WeChat authorization, then
 * routes on the server's operation status. The phone path checks input locally, requests the code,
 * and calls login, and a countdown blocks resending. The WeChat path sends an authorization
 * request. When the static pendingAuthCode holds a code on resume, it is exchanged for an openid
 * and access token, which are then used for WeChat login. Results come back through
 * showWxauthResult and showWxauthBind, and finishAfterLogin picks the destination from the flag
 * passed to startWxauth.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.contract.mine.WechatAuthPresenter;
import com.melvotec.qujingjia.contract.mine.WechatAuthView;
import com.melvotec.qujingjia.model.bean.mine.WechatResult;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.presenter.LoginPresenter;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.WebviewActivity;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.CountdownTimer2;
import com.melvotec.qujingjia.utils.EmulatorCheck;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Wxauth activity.
 */

public class WxauthActivity extends NewLoadingBaseActivity implements WechatAuthView, View.OnClickListener, CountdownTimer2.Listener {

    /**
     * UI
     */
    private EditText mobileInput, codeInput;
    private TextView sendCodeButton;
    private CheckBox agreementCheck;
    private TextView agreementText;
    private TextView registerButton;
    private TextView wechatLoginButton;

    /**
     * Presenter
     */
    private WechatAuthPresenter presenter;

    /**
     * Update
     */
    private CountdownTimer2 countdown; // 倒计时器

    /**
     * 微信
     */
    public static String pendingAuthCode;
    /**
     * Created and registered with the app id in initViews, before the WeChat button can be
     * pressed.
     */
    private IWXAPI wxApi;

    /**
     * Data
     */
    private WechatResult wechatResult;
    /**
     * The launch flag from startWxauth, which selects what finishAfterLogin does. It starts empty,
     * but readIntentFlag replaces it with whatever the "flag" extra holds.
     */
    private String flag = "";

    /**
     * 页面跳转办法
     *
     * @param context 上下文
     */
    public static void startWxauth(Context context, String flag) {
        Intent intent = new Intent();
        // WalletActivity passes "" here, so a successful login simply finishes back to it.
        intent.putExtra("flag", flag);
        intent.setClass(context, WxauthActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wxauth);
        readIntentFlag();
        initViews();
        // Created after initViews. Both the views and the presenter are ready before any click or
        // onResume, since those run only after onCreate returns.
        presenter = new LoginPresenter(this);

    }

    @Override
    public void initData() {

    }

    /** A refused request shows its message over the form, which stays usable. */
    @Override
    public void showError(String message) {
        showErrorDialog(message);
    }

    private void readIntentFlag() {
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
        }
    }

    private void initViews() {
        setTitle("登录/注册");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        mobileInput = (EditText) findViewById(R.id.ac_register_mobile_et);
        codeInput = (EditText) findViewById(R.id.ac_register_code_et);
        sendCodeButton = (TextView) findViewById(R.id.ac_register_send_code_btn);
        agreementCheck = (CheckBox) findViewById(R.id.ac_wxauth_agreement_cb);
        agreementText = (TextView) findViewById(R.id.ac_wxauth_agreement_tv);
        registerButton = (TextView) findViewById(R.id.ac_register_register_btn);
        wechatLoginButton = (TextView) findViewById(R.id.ac_wxauth_tv);
        countdown = new CountdownTimer2(this);
        sendCodeButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        wechatLoginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_register_register_btn: // 注册
                // Registration and WeChat login both refuse emulator devices, while sending an SMS
                // code is not gated this way.
                if (EmulatorCheck.isEmulator(this)) { // 判断是否模拟器登录
                    showToast("您的设备存在异常，请更换设备登录");
                    return;
                }
                submitRegister();
                break;
            case R.id.ac_register_send_code_btn: // 发送验证码
                sendSmsCode();
                break;
            case R.id.ac_wxauth_agreement_tv: // 用户协议
                WebviewActivity.start(this, AppConfig.registerAgreementUrl, "用户协议");
                break;
            case R.id.ac_wxauth_tv: // 微信登录
                if (EmulatorCheck.isEmulator(this)) { // 判断是否模拟器登录
                    showToast("您的设备存在异常，请更换设备登录");
                    return;
                }
                // Checked before the request is built, because the request goes through the
                // installed WeChat app.
                if (!wxApi.isWXAppInstalled()) {
                    showToast("未安装微信");
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for the user's profile scope rather than a base-only login.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxApi.sendReq(req);
                break;
        }
    }

    private void sendSmsCode() {
        if (TextUtils.isEmpty(mobileInput.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        // A valid number is exactly 11 characters and starts with "1". A "1" followed by ten
        // digits passes, while a 10-character input or one starting with "2" is refused.
        // Characters are not otherwise checked.
        if (mobileInput.getText().toString().length() != 11 || !mobileInput.getText().toString().startsWith("1")) {
            showToast("请输入正确的手机号码");
            return;
        }
        presenter.sendSmsCode(mobileInput.getText().toString(), "register"); // 验证码类型：register（注册）
    }

    private void submitRegister() {
        if (TextUtils.isEmpty(mobileInput.getText().toString())) {
            showToast("请输入手机号码");
            return;
        }
        if (mobileInput.getText().toString().length() != 11 || !mobileInput.getText().toString().startsWith("1")) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(codeInput.getText().toString())) {
            showToast("请输入手机验证码");
            return;
        }
        // Checks stop at the first failure, in this order: phone present, phone format, code
        // present, code exactly 4 characters, agreement ticked. Only when all pass is login
        // called.
        if (codeInput.getText().toString().length() != 4) {
            showToast("请填写正确的手机验证码");
            return;
        }
        if (!agreementCheck.isChecked()) {
            showToast("请勾选用户协议");
            return;
        }

        presenter.login("1", mobileInput.getText().toString(), codeInput.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信授权回调后用授权码换取 openid 和 access_token
        if (!TextUtils.isEmpty(pendingAuthCode)) {
            // Runs on every resume while a code is pending. showWechatResult clears the code to
            // null on any reply, so the exchange is not repeated.
            presenter.requestWechatToken(pendingAuthCode);
        }
    }

    @Override
    public void showWxauthResult(WxauthResult result) {
        // Code 0 shows the server message and discards the saved WeChat tokens. Code 1 routes by
        // operation status. Code 2 needs the openid from wechatResult, so it depends on
        // showWechatResult having stored it first. Any other code does nothing.
        switch (result.getCode()) {
            case 0:
                showToast(result.getMessage());
                wechatResult = null;
                break;
            case 1: //授权成功
                // Status 0 or 3 means sign-in is done. Statuses 1 and 2 finish this screen before
                // opening the matching guide, and any other status stays here.
                if (result.getOperationStatus() == 0 || result.getOperationStatus() == 3) {
                    finishAfterLogin();
                } else if (result.getOperationStatus() == 1) { //跳转完善信息，Guide1Activity
                    finish();
                    Guide1Activity.start(this);
                } else if (result.getOperationStatus() == 2) { //跳转实名认证，Guide2Activity
                    finish();
                    Guide2Activity.start(this);
                }
                break;
            case 2://跳转相关联手机号页面
                RelevantMobileActivity.start(this, wechatResult.getOpenid());
                break;
        }
    }

    private void finishAfterLogin() {
        // Flag "" just closes this screen and returns to the caller. "1" and "2" open MainActivity
        // with 10002 or 10004. Any other flag leaves this screen open.
        switch (flag) {
            case "":
                finish();
                break;
            case "1":
                MainActivity.start(this, 10002, "");
                break;
            case "2":
                MainActivity.start(this, 10004, "");
                break;
        }

    }

    @Override
    public void showWechatResult(WechatResult result) {
        pendingAuthCode = null;
        // The code is cleared before this check, so a reply missing the openid or token still
        // stops the retry on resume and then just returns.
        if (result == null || TextUtils.isEmpty(result.getOpenid()) || TextUtils.isEmpty(result.getAccess_token())) {
            return;
        }
        // Saved so that a later code 2 reply can pass the openid on.
        wechatResult = result;
        presenter.wechatLogin(result.getOpenid(), result.getAccess_token(), "");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // TextUtils.isEmpty treats empty and null alike, so this discards any unused code for the
        // next onResume check.
        pendingAuthCode = "";
    }

    @Override
    public void showWxauthBind(WxauthResult result) {
        // Only code 1 is acted on, and it routes by operation status the same way as the success
        // branch of showWxauthResult.
        if (result.getCode() == 1) {
            switch (result.getOperationStatus()) {
                case 0://操作状态为0或3时登录完成
                case 3:
                    finishAfterLogin();
                    break;
                case 1://跳转完善信息
                    finish();
                    Guide1Activity.start(this);
                    break;
                case 2://跳转实名认证
                    finish();
                    Guide2Activity.start(this);
                    break;
            }
        }
    }

    @Override
    public void hideWechatLoading() {
        // Starts the resend countdown from 60, and onTick then drives the send-code button.
        countdown.start(60);
    }

    @Override
    public void onTick(int remainTime) {
        // While time remains, the button shows the count and stays disabled. At 0 or below it gets
        // its label back and is enabled again.
        if (remainTime > 0) {
            sendCodeButton.setText(getString(R.string.repost_securoty_tips, "" + remainTime));
            sendCodeButton.setEnabled(false);
        } else {
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setEnabled(true);
        }
    }

}
