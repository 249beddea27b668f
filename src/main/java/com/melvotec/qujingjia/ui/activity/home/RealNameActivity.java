/*
 * Real-name verification screen, opened for a result with an activity id and an optional name and
 * ID number, which are shown as locked fields when present. Tapping the face area checks the two
 * fields and asks YouDunPresenter for order and sign data for this user and activity. The
 * presenter hands that data to showMessage, which starts the auth SDK flow with
 * RealNameAuthListener as its callback: a living-detection step followed by a name and ID
 * comparison. onActivityResult also carries a camera or gallery crop chain that ends in the same
 * presenter request.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritor.api.AuthBuilder;
import com.lorritor.api.FormatException;
import com.lorritor.component.AuthComponentFactory;
import com.lorritor.component.CompareItem;
import com.lorritor.component.CompareItemFactory;
import com.lorritor.component.CompareItemSession;
import com.lorritor.component.LivingComponent;
import com.lorritor.component.VerifyCompareComponent;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.contract.home.RealNameView;
import com.melvotec.qujingjia.model.bean.home.YouDunEntity;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.presenter.home.YouDunPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.BitmapUtils;
import com.melvotec.qujingjia.utils.ClickThrottle;
import com.melvotec.qujingjia.utils.FileUtils;
import com.melvotec.qujingjia.utils.ImageCropUtils;
import com.melvotec.qujingjia.widget.QddEditText;

/**
 * 实名认证
 */
public class RealNameActivity extends NewLoadingBaseActivity implements View.OnClickListener, RealNameView {

    /**
     * Package-private, unlike the other fields, so the two input fields can be reached from within
     * this package.
     */
    QddEditText nameEdit;
    QddEditText idCardEdit;
    private Dialog dialog;
    private YouDunPresenter presenter;
    private TextView hintView;
    private LinearLayout faceLayout;
    private TextView faceHintView;
    private View dottedLine1;
    private View dottedLine2;
    private VerifyCompareComponent verifyComponent;
    /**
     * Files under the app file path: avatarPhotoPath is the camera output cropped in request 0,
     * and avatarPath is the crop output that request 2 decodes.
     */
    private String avatarPhotoPath;
    private String avatarPath;
    /**
     * Copied from the intent extras; a non-empty userName or idcard locks the matching field in
     * initViews.
     */
    private String activityId;
    private String userName;
    private String idcard;

    /**
     * 跳转调用
     *
     * @param context
     */
    public static void start(Context context,String activityId,String userName,String idcard,int requestCode) {
        // context is cast to Activity so that it can start this screen for a result, so callers
        // must pass an Activity. The three extras use the same keys that readIntentExtras reads.
        Intent intent = new Intent();
        intent.putExtra("activityId",activityId);
        intent.putExtra("userName",userName);
        intent.putExtra("idcard",idcard);
        intent.setClass(context, RealNameActivity.class);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_real_name);
        // The extras must be read before initViews, because initViews uses userName and idcard to
        // prefill and lock the fields.
        readIntentExtras();
        initViews();
        bindListeners();
    }

    /**
     * 读取携带参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // If there is no intent, all three values stay null, so nothing is prefilled and
        // activityId is sent as null.
        if (intent != null) {
            activityId = intent.getStringExtra("activityId");
            userName = intent.getStringExtra("userName");
            idcard = intent.getStringExtra("idcard");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void initViews() {
        setTitle("实名认证");
        presenter = new YouDunPresenter(this);
        avatarPhotoPath = FileUtils.getFilePath(getActivityContext(),"avatarPhoto.jpg");
        avatarPath = FileUtils.getFilePath(getActivityContext(),"avatar.jpg");
        hintView = (TextView) findViewById(R.id.ac_real_name_hint_tv);
        nameEdit = (QddEditText) findViewById(R.id.ac_real_name_name_et);
        idCardEdit = (QddEditText) findViewById(R.id.ac_real_name_id_card_et);
        faceLayout = (LinearLayout) findViewById(R.id.ac_real_name_face_ll);
        faceHintView = (TextView) findViewById(R.id.ac_real_name_face_hint_tv);
        dottedLine1 = findViewById(R.id.dotted_line1);
        dottedLine2 = findViewById(R.id.dotted_line2);
        // A prefilled value is disabled and given a transparent background, so it reads as fixed
        // text the user cannot change.
        if (!TextUtils.isEmpty(userName)) {
            nameEdit.setText(userName);
            nameEdit.setEnabled(false);
            nameEdit.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (!TextUtils.isEmpty(idcard)) {
            idCardEdit.setText(idcard);
            idCardEdit.setEnabled(false);
            idCardEdit.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // A software layer is needed because dashed strokes in shape drawables are not drawn as
        // dashes under hardware acceleration.
        dottedLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void bindListeners() {
        faceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ac_real_name_face_ll) {      //识别身份
            // Repeated fast taps are dropped, so a burst of taps sends one request.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                showToast("请填写您的真实姓名");
                return;
            }
            if (TextUtils.isEmpty(idCardEdit.getText().toString().trim())) {
                showToast("请填写您的身份证号");
                return;
            }
            // Only the trimmed length is checked. For example, 17 digits followed by X passes,
            // while a 15-character number is rejected. The characters themselves are not validated
            // here.
            if (idCardEdit.getText().toString().trim().length() != 18) {
                showToast("身份证号码应该为18位数字。");
                return;
            }
            // This only requests order and sign data. Face verification starts later, in
            // showMessage(YouDunEntity).
            submitRealName();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled camera, gallery or crop screen does
        // nothing here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The request codes form a chain: camera (0) and gallery (1) both crop into
                // avatarPath and pass request code 2, which brings the cropped image back to case
                // 2.
                case 0:         //拍照后裁减
                    ImageCropUtils.cropImage(this,Uri.parse("file:///" + avatarPhotoPath),100
                            , "file:///" + avatarPath,2);
                    break;
                case 1:         //照片中裁剪
                    // A gallery result without data is ignored, so no crop starts.
                    if (data != null) {
                        ImageCropUtils.cropImage(this,data.getData(),100
                                , "file:///" + avatarPath,2);
                    }
                    break;
                case 2:         //裁减完成
                    /**
                     * 比对照参数
                     */
                    Bitmap avatarBitmap = BitmapFactory.decodeFile(avatarPath);
                    // Builds a comparison against the cropped avatar, sent as Base64, using the
                    // same trimmed name and ID as the checks in onClick.
                    verifyComponent = AuthComponentFactory.getVerifyCompareComponent();
                    try {
                        // 姓名身份证号码
                        verifyComponent.setNameAndNumber(nameEdit.getText().toString().trim(), idCardEdit.getText().toString().trim());
                        verifyComponent.setNotifyUrl(ApiConfig.apiUrl + "callback/udCredit/notify_recv.do");
                        CompareItem item = CompareItemFactory.getCompareItemByBase64(BitmapUtils.bitmapToBase64(avatarBitmap));
                        verifyComponent.setCompareItem(item);
                    } catch (FormatException e) {
                        // A format error here is only printed; submitRealName still runs below.
                        e.printStackTrace();
                    }
                    submitRealName();
                    break;
            }
        }
    }

    private void submitRealName() {
        // Reads the fields at call time, trimmed the same way as the checks in onClick, and adds
        // the current user id from UserManager.
        presenter.verifyIdentity(nameEdit.getText().toString().trim(), idCardEdit.getText().toString().trim(),
                activityId, UserManager.getInstance().getUserId());
    }

    /**
     * 开始人脸识别对接
     *
     * @param partner_order_id
     * @param sign_time
     * @param sign
     */
    private void startFaceVerification(String partner_order_id, String sign_time, String sign) {
        // The order id, sign time and sign come from the server response in showMessage(YouDunEntity).
        AuthBuilder authBuilder = new AuthBuilder(
                partner_order_id,
                "YOUR_AUTH_KEY",
                sign_time,
                sign,
                new RealNameAuthListener(this));

        // The living-detection step reports to the same notify URL under ApiConfig.apiUrl as the
        // comparison step below.
        LivingComponent livingComponent = AuthComponentFactory.getLivingComponent();
        livingComponent.setSingle(false);
        livingComponent.setNotifyUrl(ApiConfig.apiUrl + "callback/udCredit/notify_recv.do");


        // A new comparison component is fetched on each run. Its comparison item comes from the
        // PHOTO_LIVING session, which ties it to the living step instead of a file.
        verifyComponent = AuthComponentFactory.getVerifyCompareComponent();
        try {
            // 姓名身份证号码
            verifyComponent.setNameAndNumber(nameEdit.getText().toString().trim(), idCardEdit.getText().toString().trim());
            verifyComponent.setNotifyUrl(ApiConfig.apiUrl + "callback/udCredit/notify_recv.do");
            verifyComponent.setCompareItem(CompareItemFactory.getCompareItemBySessionId(CompareItemSession.SessionType.PHOTO_LIVING));
        } catch (FormatException e) {
            e.printStackTrace();
            // A name or ID format error returns before start(), so no SDK screen opens.
            showToast("姓名或身份证号格式有误，请检查后重试");
            return;
        }

        // Errors while starting are printed and shown to the user, and the screen stays as it was.
        try {
            // The components are chained in the order they are added: living detection first, then
            // the name and ID comparison. Both report through the RealNameAuthListener given to
            // AuthBuilder.
            authBuilder.addFollow(livingComponent).addFollow(verifyComponent).start(this);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("人脸识别启动失败，请稍后重试");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showMessage(YouDunEntity entity) {
        // With a null entity there is no sign data, so no verification starts and no message is
        // shown.
        if (entity != null){
            startFaceVerification(entity.getPartnerOrderId(), entity.getSignTime(), entity.getSign());
        }
    }
}
