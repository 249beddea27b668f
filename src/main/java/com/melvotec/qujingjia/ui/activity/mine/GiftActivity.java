/*
 * Screen for transferring points to another user. On creation it builds the presenter, binds the
 * views and asks for the balance and transfer notice with the user's token. The presenter answers
 * through the GiftView callbacks showGiftInfo, showReceiverId and showGiftResult. Leaving the
 * receiver ID field triggers a lookup that previews the receiver's avatar and nickname. The submit
 * button checks that the amount, receiver ID and picture code are all filled before it sends the
 * transfer, and the picture code image is reloaded on tap, after each info load and after a type
 * "1" success.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.contract.mine.GiftView;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.mine.GiftBaseInfoEntity;
import com.melvotec.qujingjia.model.bean.mine.ReceiverIdEntity;
import com.melvotec.qujingjia.presenter.TransferPresenter;
import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.utils.NumberFormatter;
import com.melvotec.qujingjia.views.SlideDialog;
import com.melvotec.qujingjia.widget.dialog.GiftSubmitDialog;

/**
 * The activity is its own click, focus-change and GiftView listener, so every callback below
 * shares the view fields and the last submitted input.
 */
public class GiftActivity extends NewLoadingBaseActivity implements View.OnClickListener, GiftView, View.OnFocusChangeListener {

    private TextView jifenNumView;
    private EditText                giftNumEt;
    private EditText                receiverIdEt;
    private SimpleDraweeView        receiverAvatarIv;
    private TextView                receiverNickNameTv;
    private EditText                verifyCodeEt;
    private SimpleDraweeView        verifyCodeIv;
    private TextView                hintTv;
    private TextView                submitTv;
    TransferPresenter transferPresenter;
    /**
     * giftNum, receiverId and verifyCode hold the trimmed input from the last submit attempt and
     * are cleared only after a type "1" success.
     */
    String            giftNum;
    String            receiverId;
    String            verifyCode;
    /**
     * Holds the most recent confirmation dialog built by showTransferSuccess.
     */
    private GiftSubmitDialog receiverDialog;

    /**
     * Opens this screen with an explicit intent and no extras.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, GiftActivity.class);
        mContext.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_gift);
        initData2();
        // Order matters: initViews creates transferPresenter and finds the views, so initListeners
        // and loadGiftInfo would meet null fields if they ran before it.
        initViews();
        initListeners();
        loadGiftInfo();
    }

    /**
     * Called on create, on retry, after every type "1" result and when another screen returns
     * without RESULT_OK; each call asks for a fresh balance and notice.
     */
    private void loadGiftInfo() {
        transferPresenter.loadGiftInfo(UserManager.getInstance().getToken());
    }

    private void initData2() {

    }

    @Override public void initData() {

    }

    private void initViews() {
        setTitle("积分转赠");
        transferPresenter = new TransferPresenter(this);
        jifenNumView = (TextView) findViewById(R.id.ac_gift_jifen_num_tv);
        giftNumEt = (EditText) findViewById(R.id.ac_gift_gift_num_et);
        receiverIdEt = (EditText) findViewById(R.id.ac_gift_receiver_id_et);
        receiverAvatarIv = (SimpleDraweeView) findViewById(R.id.ac_gift_receiver_avatar_iv);
        receiverNickNameTv = (TextView) findViewById(R.id.ac_gift_receiver_nick_name_tv);
        verifyCodeEt = (EditText) findViewById(R.id.ac_gift_code_et);
        verifyCodeIv = (SimpleDraweeView) findViewById(R.id.ac_gift_code_iv);
        hintTv = (TextView) findViewById(R.id.ac_gift_hint_tv);
        submitTv = (TextView) findViewById(R.id.ac_gift_submit_tv);
    }

    private void initListeners() {
        verifyCodeIv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        receiverIdEt.setOnFocusChangeListener(this);
    }

    /**
     * Reloading here lets the base class's retry action repeat the initial info request.
     */
    @Override protected void onRetryClick() {
        super.onRetryClick();
        loadGiftInfo();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_gift_code_iv:
                // Appending the current time gives every request a distinct URI, so the image view
                // fetches a new picture instead of showing one cached for an earlier URI.
                verifyCodeIv.setImageURI(ApiConfig.apiUrl + "userJifen/transfer/verifyCode?token=" + UserManager.getInstance().getToken() + "&time=" + System.currentTimeMillis());
                break;
            case R.id.ac_gift_submit_tv:
                submitTransfer();
                break;
        }
    }

    /**
     * Checks the amount, then the receiver ID, then the picture code, and stops at the first empty
     * one, so each tap shows at most one toast. Only trimmed text is checked, so a field holding
     * only spaces counts as empty. The fourth argument "0" is the same type string that
     * showGiftResult's first case matches.
     */
    private void submitTransfer() {
        giftNum = giftNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(giftNum)) {
            showToast("请输入转赠积分的数量");
            return;
        }
        receiverId = receiverIdEt.getText().toString().trim();
        if (TextUtils.isEmpty(receiverId)) {
            showToast("请输入积分接收方ID");
            return;
        }
        verifyCode = verifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入图形验证码");
            return;
        }
        transferPresenter.transferPoints(UserManager.getInstance().getToken(), giftNum, receiverId, "0", verifyCode);
    }

    /**
     * A null result leaves the screen unchanged. Otherwise it fetches a new picture code, shows
     * the balance formatted by NumberFormatter and the notice summary, and opens the real-name
     * dialog when the entity asks for it. Because every reload runs this method, that dialog can
     * appear again on each load.
     */
    @Override public void showGiftInfo(GiftBaseInfoEntity result) {
        if (null == result) {
            return;
        }
        verifyCodeIv.setImageURI(ApiConfig.apiUrl + "userJifen/transfer/verifyCode?token=" + UserManager.getInstance().getToken() + "&time=" + System.currentTimeMillis());
        jifenNumView.setText(NumberFormatter.format(result.getJifen() + "", 0));
        hintTv.setText(result.getTransferDescp().getSummary()+"");
        if (result.isDoRealName()) {
            showRealNameDialog(result);
        }
    }

    /**
     * Fills in and reveals the receiver preview; a null result keeps whatever preview was already
     * showing.
     */
    @Override public void showReceiverId(ReceiverIdEntity result) {
        if (null == result) {
            return;
        }
        receiverAvatarIv.setImageURI(result.getAvatar());
        receiverNickNameTv.setText(result.getNickName());
        receiverAvatarIv.setVisibility(View.VISIBLE);
        receiverNickNameTv.setVisibility(View.VISIBLE);
    }

    /**
     * Branches on the type string first and then on the result code; type strings other than "0"
     * and "1" are ignored.
     */
    @Override public void showGiftResult(String type, CommonResult2 result) {
        switch (type) {
            case "0":
                // Code 1 opens the confirmation dialog, code 3 opens a non-cancellable notice with
                // only a positive button, and any other code shows the server message as a toast.
                if (result.getCode() == 1) {
                    showTransferSuccess(result);
                } else if (result.getCode() == 3) {
                    SlideDialog.Builder dialogBuilder = new SlideDialog.Builder(this);
                    dialogBuilder.setType(3);
                    dialogBuilder.setTitle("操作提示");
                    dialogBuilder.setMessage(result.getMessage());
                    dialogBuilder.setPositiveText("知道了");
                    dialogBuilder.setListener(new GiftDismissListener(this));
                    dialogBuilder.setCancelable(false);
                    SlideDialog dialog = dialogBuilder.create();
                    // Skips showing the dialog while the activity is finishing, because a window
                    // cannot be attached to an activity that is going away.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                } else {
                    showToast(result.getMessage());
                }
                break;
            case "1":
                // On success the stored input, the fields and the receiver preview are cleared and
                // a new picture code is fetched, so the next transfer starts from an empty form.
                // Whatever the code, loadGiftInfo then refreshes the balance.
                if (result.getCode() == 1) {
                    giftNum = "";
                    receiverId = "";
                    verifyCode = "";
                    giftNumEt.setText("");
                    receiverIdEt.setText("");
                    verifyCodeEt.setText("");
                    verifyCodeIv.setImageURI(ApiConfig.apiUrl + "userJifen/transfer/verifyCode?token=" + UserManager.getInstance().getToken() + "&time=" + System.currentTimeMillis());
                    receiverAvatarIv.setVisibility(View.GONE);
                    receiverNickNameTv.setVisibility(View.GONE);
                    showToast(result.getResult());
                } else {
                    showToast(result.getMessage());
                }
                loadGiftInfo();
                break;
        }
    }

    /**
     * Splits the result text on '|', which is escaped because split takes a regular expression.
     * Field 0 goes to the dialog unchanged, field 1 becomes the URL when it is non-empty, and
     * fields 2 onward are joined with no separator into the nickname. For example, "A|u|Bo|b"
     * gives url "u" and nickname "Bob".
     */
    private void showTransferSuccess(CommonResult2 result) {
        String[] arrStr = result.getResult().split("\\|");
        String   url    = "";
        if (!TextUtils.isEmpty(arrStr[1])) {
            url = arrStr[1];
        }
        Logger.logError(BaseActivity.activityName, url);
        String nick_name = "";
        for (int x = 2; x < arrStr.length; x++) {
            nick_name += arrStr[x];
        }
        receiverDialog = new GiftSubmitDialog(this, arrStr[0], url, nick_name);
        receiverDialog.setConfirmClickListener(new GiftConfirmListener(this));
        receiverDialog.show();
    }

    /**
     * Builds a non-cancellable two-button dialog whose message comes from the entity, and passes
     * that entity to the listener.
     */
    private void showRealNameDialog(GiftBaseInfoEntity entity) {
        SlideDialog.Builder dialogBuilder = new SlideDialog.Builder(this);
        dialogBuilder.setType(4);
        dialogBuilder.setTitle("实名认证提示");
        dialogBuilder.setMessage(entity.getRealnameTip());
        dialogBuilder.setPositiveText("进行实名认证");
        dialogBuilder.setNegativeText("取消");
        dialogBuilder.setListener(new GiftRealNameListener(this, entity));
        dialogBuilder.setCancelable(false);
        SlideDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Any result other than RESULT_OK, including a cancel, reloads the transfer info; requestCode
     * is not checked.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            loadGiftInfo();
        }
    }

    /**
     * Only losing focus matters here. A non-empty ID starts a lookup that answers in
     * showReceiverId, and an empty one hides the preview. The local receiverId shadows the field,
     * so the field keeps the value from the last submit.
     */
    @Override public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String receiverId = receiverIdEt.getText().toString().trim();
            if (!TextUtils.isEmpty(receiverId)) {
                transferPresenter.loadReceiverId(receiverId, UserManager.getInstance().getToken());
            } else {
                receiverAvatarIv.setVisibility(View.GONE);
                receiverNickNameTv.setVisibility(View.GONE);
            }
        }
    }
}
