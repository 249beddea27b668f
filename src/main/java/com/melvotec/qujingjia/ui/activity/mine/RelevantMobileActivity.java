/*
 * Lets the user link a phone number to the account identified by the openId passed in when the
 * screen is started. The user enters a number and asks the presenter for a verification code, then
 * submits the number, the code and the agreement checkbox to bind. The presenter reports back
 * through two callbacks: hideWxauthLoading starts a 60-second countdown that keeps the send button
 * disabled, and showWxauthLogin picks the next screen from the operation status of the result.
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
import com.melvotec.qujingjia.contract.mine.LoginView;
import com.melvotec.qujingjia.contract.mine.WxauthView;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.presenter.LoginPresenter2;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.WebviewActivity;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.CountdownTimer2;

/**
 * The presenter reports back through WxauthView, and CountdownTimer2.Listener receives the
 * per-second ticks that drive the send-code button.
 */
public class RelevantMobileActivity extends NewLoadingBaseActivity implements WxauthView, View.OnClickListener, CountdownTimer2.Listener {
    private EditText mobileEt;
    private EditText codeEt;
    private TextView sendCodeBtn;
    private TextView registerBtn;
    private LoginView presenter;
    private CheckBox agreementCheckBox;
    private TextView agreementTv;
    /**
     * Null when the screen was started without the extra; it is passed unchanged to bindMobile.
     */
    private String openId;
    /**
     * Created with this activity as its listener, so each tick arrives in onTick.
     */
    private CountdownTimer2 countDownHelper;
    private View dottedLine;

    /**
     * 启动关联手机号界面
     */
    public static void start(Context context,String openId){
        // The "openId" key must match the one loadIntentOpenId reads.
        Intent intent = new Intent();
        intent.putExtra("openId",openId);
        intent.setClass(context,RelevantMobileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_relevant_mobile);
        loadIntentOpenId();
        initViews();
        presenter = new LoginPresenter2(this);
    }
    /**
     * 读取Intent传递的openId
     */
    private void loadIntentOpenId(){
        Intent intent = getIntent();
        if (intent!=null) {
            openId = intent.getStringExtra("openId");
        }
    }

    @Override
    public void initData() {

    }


    /**
     * 初始化视图
     */
    private void initViews() {
        mobileEt = findViewById(R.id.ac_register_mobile_et);
        codeEt = findViewById(R.id.ac_register_code_et);
        sendCodeBtn = findViewById(R.id.ac_register_send_code_btn);
        registerBtn = findViewById(R.id.ac_register_register_btn);
        agreementCheckBox = findViewById(R.id.ac_wxauth_agreement_cb);
        agreementTv = findViewById(R.id.ac_wxauth_agreement_tv);
        dottedLine = findViewById(R.id.dotted_line);
        // Draws this view with a software layer instead of the hardware-accelerated pipeline.
        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The countdown does not run until hideWxauthLoading calls start.
        countDownHelper = new CountdownTimer2(this);
        sendCodeBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
        setTitle("关联手机号码");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_register_register_btn:
                submitBind();
                break;
            case R.id.ac_register_send_code_btn:
                sendCode();
                break;
            case R.id.ac_wxauth_agreement_tv:
                WebviewActivity.start(this, AppConfig.registerAgreementUrl, "用户协议");
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        if (TextUtils.isEmpty(mobileEt.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        // Accepts exactly 11 characters beginning with "1": "13800001234" passes, while
        // "23800001234" or a 10-character entry shows the error and sends nothing.
        if (mobileEt.getText().toString().length() != 11 || !mobileEt.getText().toString().startsWith("1")) {
            showToast("请输入正确的手机号码");
            return;
        }
        // The second argument "register" is sent as-is with the number.
        presenter.sendVerifyCode(mobileEt.getText().toString(), "register");
    }

    /**
     * 关联手机号
     */
    private void submitBind() {
        if (TextUtils.isEmpty(mobileEt.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        // Same number rule as sendCode, checked again because the field may have changed since the
        // code was requested.
        if (mobileEt.getText().toString().length() != 11 || !mobileEt.getText().toString().startsWith("1")) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(codeEt.getText().toString())) {
            showToast("请输入手机验证码");
            return;
        }
        // The code must be exactly 4 characters; "123" or "12345" is rejected before any request.
        if(codeEt.getText().toString().length()!=4){
            showToast("请填写正确的手机验证码");
            return;
        }
        // The agreement must be ticked last, so field errors are reported before this one.
        if(!agreementCheckBox.isChecked()){
            showToast("请勾选用户协议");
            return;
        }

        // The literal "1" leads the arguments; openId may be null if the extra was absent.
        presenter.bindMobile("1", openId, mobileEt.getText().toString(), codeEt.getText().toString());
    }

    @Override
    public void showWxauthLogin(WxauthResult result) {
        // Results with any code other than 1 are ignored here, and the screen stays open.
        if (result.getCode() == 1) {
            // Statuses 0 and 3 open the main screen with 10001 and leave this screen in place; 1
            // and 2 finish this screen and open a guide screen. Any other status does nothing.
            switch (result.getOperationStatus()) {
                case 0:
                    MainActivity.start(this,10001,"");
                    break;
                case 1:
                    // finish only schedules the close, so the start call on the next line still
                    // runs from this activity.
                    finish();
                    Guide1Activity.start(this);
                    break;
                case 2:
                    finish();
                    Guide2Activity.start(this);
                    break;
                case 3:
                    MainActivity.start(this,10001,"");
                    break;
            }

        }
    }

    @Override
    public void hideWxauthLoading() {
        // Each call restarts the 60-second countdown, which onTick turns into the button label.
        countDownHelper.start(60);
    }

    @Override
    public void onTick(int seconds) {
        // With 42 seconds left, the number is formatted into the string resource and the button
        // stays disabled; at 0 the label resets and the button is enabled again.
        if (seconds > 0) {
            sendCodeBtn.setText(getString(R.string.repost_securoty_tips,""+seconds));
            sendCodeBtn.setEnabled(false);
        } else {
            sendCodeBtn.setText("获取验证码");
            sendCodeBtn.setEnabled(true);
        }
    }
}
