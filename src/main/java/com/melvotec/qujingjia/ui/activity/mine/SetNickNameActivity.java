/*
 * Edits the user's nickname on a screen started for result with the current name. The field is
 * prefilled unless the name contains "*", and input is limited by NickNameInputFilter and a
 * 10-character cap. Submit checks for a trimmed length of at least 3 and sends the update through
 * the presenter. When showCommonBind receives code 1, the trimmed name goes back under "nickName"
 * with RESULT_OK and the screen closes.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.contract.mine.CommonBindView;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.presenter.NicknamePresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;

public class SetNickNameActivity extends NewLoadingBaseActivity implements View.OnClickListener ,CommonBindView{

    private EditText nickNameEt;
    private TextView submitTv;
    private NicknamePresenter presenter;
    private String nickName;


    /**
     * 启动设置昵称界面
     */
    public static void start(Context context,String nickName,int requestCode){
        // The context must be an Activity for the cast below; the caller gets the result in
        // onActivityResult under requestCode.
        Intent intent = new Intent();
        intent.putExtra("nickName",nickName);
        intent.setClass(context,SetNickNameActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_set_nick_name);
        loadIntentNickName();
        initViews();
        bindSubmitListener();
    }

    /**
     * 读取Intent传递的昵称
     */
    private void loadIntentNickName(){
        Intent intent = getIntent();
        if (intent!=null) {
            nickName = intent.getStringExtra("nickName");
        }
    }

    @Override
    public void initData() {

    }


    /**
     * 初始化视图
     */
    private void initViews() {
        setTitle("设置昵称");
        presenter = new NicknamePresenter(this);
        nickNameEt = findViewById(R.id.ac_set_nick_name_et);
        submitTv = findViewById(R.id.ac_set_nick_name_submit_tv);
        // A name containing "*" is not prefilled, so the user starts from an empty field.
        if(!TextUtils.isEmpty(nickName) && !nickName.contains("*"))nickNameEt.setText(nickName);
        InputFilter filter1=new NickNameInputFilter(this);
        // The custom filter runs first, then the length filter caps the text at 10 characters.
        nickNameEt.setFilters(new InputFilter[] { filter1 ,new InputFilter.LengthFilter(10)});
    }

    private void bindSubmitListener(){
        submitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_set_nick_name_submit_tv:
                String nickNameStr = nickNameEt.getText().toString().trim();
                if ( TextUtils.isEmpty(nickNameStr)) {
                    showToast("昵称不能为空");
                }else if(nickNameStr.length()<3){
                    showToast("昵称长度不能小于3");
                } else {
                    presenter.updateNickName(UserManager.getInstance().getUserId(),nickNameEt.getText().toString().trim());
                }
                break;
            default:
        }
    }

    @Override
    public void showCommonBind(CommonResult2 result) {
        if(result.getCode() == 1){
            Intent intent = new Intent();
            // The field is read again when the result arrives, so the returned name is whatever
            // the field holds at that moment.
            intent.putExtra("nickName",nickNameEt.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }else{
            // On failure the screen stays open with the text intact, so the user can retry.
            showToast(result.getMessage());
        }
    }
}
