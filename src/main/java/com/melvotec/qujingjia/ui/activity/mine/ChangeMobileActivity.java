/*
 * Lets the user replace the bound phone number. The current number arrives in the intent and is
 * shown read-only. The new number must pass local checks before BindMobilePresenter sends an SMS
 * code or submits the binding for the current user. A 60-step countdown begins whenever the
 * presenter calls hideCommonLoading, and onTick disables the send-code button until the count
 * reaches 0. On a result code of 1, the new trimmed number is saved in UserManager and returned to
 * the caller as "newMobile" with RESULT_OK.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.contract.mine.CommonResultView;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.presenter.BindMobilePresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.CountdownTimer2;

public class ChangeMobileActivity extends NewLoadingBaseActivity implements View.OnClickListener, CountdownTimer2.Listener, CommonResultView{
    private TextView oldNumberTv;
    private EditText newNumberEt;
    private TextView sendCodeTv;
    private EditText codeEt;
    private TextView submitTv;
    private View dottedLine1;
    private View dottedLine2;


    private BindMobilePresenter presenter;
    private CountdownTimer2 countDownHelper;
    /**
     * Current number from the intent; used for display and to reject re-entering the same number.
     */
    private String mobile;


    /**
     * The context must be an Activity, since it is cast to start the screen for a result; the
     * caller receives the new number in onActivityResult under requestCode.
     */
    public static void start(Context context,String mobile,int requestCode){
        Intent intent = new Intent();
        intent.putExtra("mobile",mobile);
        intent.setClass(context, ChangeMobileActivity.class);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_change_mobile);
        readArguments();
        initViews();
        setListeners();
    }

    private void readArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
        }
    }

    @Override
    public void initData() {

    }

    /** A refused request shows its message over the form, which stays usable. */
    @Override
    public void showError(String message) {
        showErrorDialog(message);
    }

    private void initViews() {
        setTitle("手机号码");
        presenter = new BindMobilePresenter(this);
        // The countdown reports back through onTick on this activity.
        countDownHelper = new CountdownTimer2(this);
        oldNumberTv = (TextView)findViewById(R.id.ac_change_mobile_old_number_tv);
        newNumberEt = (EditText)findViewById(R.id.ac_change_mobile_new_number_et);
        sendCodeTv = (TextView)findViewById(R.id.ac_change_mobile_send_code_tv);
        codeEt = (EditText)findViewById(R.id.ac_change_mobile_code_et);
        submitTv = (TextView)findViewById(R.id.ac_change_mobile_submit_tv);
        dottedLine1 = findViewById(R.id.dotted_line1);
        dottedLine2 = findViewById(R.id.dotted_line2);
        dottedLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if(!TextUtils.isEmpty(mobile)){
            oldNumberTv.setText(mobile);
        }
    }

    private void setListeners() {
        sendCodeTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ac_change_mobile_send_code_tv:
                sendCode();
                break;
            case R.id.ac_change_mobile_submit_tv:
                submitChange();
                break;
        }
    }

    /**
     * Checks run in order: non-empty, then exactly 11 characters beginning with "1" (so
     * "13800000000" passes and "2380000000" fails), then different from the current number.
     */
    private void sendCode() {
        if(TextUtils.isEmpty(newNumberEt.getText().toString())){
            showToast("请输入新的手机号码");
            return;
        }
        if(newNumberEt.getText().toString().length() != 11 || !newNumberEt.getText().toString().startsWith("1")){
            showToast("请输入正确的手机号码");
            return;
        }
        String newNum = newNumberEt.getText().toString().trim();
        // The comparison uses the trimmed text, while the length check above uses the raw text.
        if(newNum.equals(mobile)){
            showToast("该手机号码已注册，请输入新的号码");
            return;
        }
        presenter.sendSmsCode(newNumberEt.getText().toString(),"UMobile");
    }

    /**
     * Repeats the number checks, minus the same-number test, then requires a 4-character code; for
     * example "123" is rejected before any request.
     */
    private void submitChange() {
        if(TextUtils.isEmpty(newNumberEt.getText().toString())){
            showToast("请输入新的手机号码");
            return;
        }
        if(newNumberEt.getText().toString().length() != 11 || !newNumberEt.getText().toString().startsWith("1")){
            showToast("请输入正确的手机号码");
            return;
        }
        if(TextUtils.isEmpty(codeEt.getText().toString())){
            showToast("请输入短信验证码");
            return;
        }
        if(codeEt.getText().toString().length() != 4){
            showToast("请填写正确的短信验证码");
            return;
        }
        presenter.bindMobile(UserManager.getInstance().getUserId(),newNumberEt.getText().toString(),codeEt.getText().toString());
    }

    /**
     * Every hideCommonLoading call from the presenter restarts the countdown from 60.
     */
    @Override
    public void hideCommonLoading() {
        countDownHelper.start(60);
    }

    @Override
    public void showCommonResult(CommonResult2 result) {
        // Any code other than 1 keeps the screen open and shows the server's message as a toast.
        if(result.getCode() == 1){
            UserManager.getInstance().setMobile(newNumberEt.getText().toString().trim());
            Intent intent = new Intent();
            intent.putExtra("newMobile",newNumberEt.getText().toString().trim());
            setResult(RESULT_OK,intent);
            finish();
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void onTick(int count) {
        // While count is above 0 the button shows the remaining count and is disabled. At 0 its
        // text is reset and it is enabled again.
        if (count > 0) {
            sendCodeTv.setText(getString(R.string.repost_securoty_tips, "" + count));
            sendCodeTv.setEnabled(false);
        } else {
            sendCodeTv.setText("获取验证码");
            sendCodeTv.setEnabled(true);
        }
    }
}
