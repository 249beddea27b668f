/*
 * Shows the account settings screen: avatar, nickname, phone, real-name status and WeChat link,
 * filled either from a UserDetailEntity passed in the intent or from a presenter fetch that
 * arrives in showUserDetail. Rows open other screens for result with request codes 3, 4 and 5, and
 * onActivityResult writes what they return into the labels. An avatar change first obtains camera
 * and then storage permission, opens a bottom dialog, crops the photo into a file under request 2,
 * then encodes it to Base64 and uploads it. WeChat linking sends an auth request; on each resume a
 * pending code in WxauthActivity is exchanged for a token, and showWechatBind binds it to the
 * current user.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.contract.mine.WechatBindView;
import com.melvotec.qujingjia.contract.mine.UserDetailView;
import com.melvotec.qujingjia.presenter.WxauthPresenter;
import com.melvotec.qujingjia.presenter.UserDetailPresenter;
import com.melvotec.qujingjia.model.bean.mine.UserDetailEntity;
import com.melvotec.qujingjia.model.bean.mine.WechatResult;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.ui.activity.home.RealNameActivity;
import com.melvotec.qujingjia.utils.BitmapUtils;
import com.melvotec.qujingjia.utils.FileUtils;
import com.melvotec.qujingjia.utils.ImageCropUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * WechatBindView and UserDetailView are the callbacks the two presenters use to deliver avatar,
 * WeChat and user-detail results.
 */
public class SetActivity extends NewLoadingBaseActivity implements View.OnClickListener,WechatBindView ,UserDetailView{

    private RelativeLayout headPortraitRl;
    private SimpleDraweeView headPortraitIv;
    private RelativeLayout nickNameRl;
    private TextView nickNameTv;
    private RelativeLayout phoneRl;
    private TextView phoneTv;
    private LinearLayout realNameRl;
    private TextView realNameTv;
    private ImageView realNameArrow;
    private RelativeLayout wechatRelationRl;
    private TextView phoneRelationTv;
    private ImageView wechatArrow;
    private SimpleDraweeView wxHeadPortraitIv;
    private TextView wxNickNameTv;
    private RelativeLayout messageRl;
    private TextView loginOutTv;
    /**
     * Set from the intent or by showUserDetail. While it is null, the nickname and real-name rows
     * do nothing when clicked.
     */
    private UserDetailEntity userDetail;
    private View dottedLine1;
    private View dottedLine2;
    private View dottedLine3;
    private WxauthPresenter wxBindPresenter;
    private UserDetailPresenter userInfoPresenter;
    private IWXAPI wxApi;
    /**
     * Replaced by a new dialog each time showPhotoDialog runs.
     */
    Dialog photoDialog;
    /**
     * The image file read when request 0 returns.
     */
    String avatarPhotoPath;
    /**
     * The crop output, written for request 2 and decoded from there before upload.
     */
    private String avatarCropPath;

    /**
     * 启动账号设置界面，并传入用户信息
     */
    public static void start(Context context,UserDetailEntity userDetail){
        // The entity travels as a Serializable under "UserDetailEntity", which loadIntentData
        // casts back.
        Intent intent = new Intent();
        intent.putExtra("UserDetailEntity",userDetail);
        intent.setClass(context,SetActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动账号设置界面
     */
    public static void start(Context context){
        // Without the extra, userDetail stays null and showUserInfo fetches the details instead.
        Intent intent = new Intent();
        intent.setClass(context,SetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_set);
        loadIntentData();
        initViews();
        bindClickListeners();
        showUserInfo();
    }

    /**
     * 读取Intent传递的用户信息
     */
    private void loadIntentData(){
        Intent intent = getIntent();
        if (intent!=null) {
            userDetail = (UserDetailEntity) intent.getSerializableExtra("UserDetailEntity");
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


    /**
     * 初始化视图
     */
    private void initViews() {
        setTitle("账号设置");
        wxBindPresenter = new WxauthPresenter(this);
        userInfoPresenter = new UserDetailPresenter(this);
        // Both paths are fixed file names, so each new photo or crop overwrites the previous one.
        avatarPhotoPath = FileUtils.getFilePath(getActivityContext(), "avatarPhoto.jpg");
        avatarCropPath = FileUtils.getFilePath(getActivityContext(), "avatar.jpg");
        // Created and registered here so the WeChat row click can call isWXAppInstalled and
        // sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        headPortraitRl = findViewById(R.id.ac_set_head_portrait_rl);
        headPortraitIv = findViewById(R.id.ac_set_head_portrait_iv);
        nickNameRl = findViewById(R.id.ac_set_nick_name_rl);
        nickNameTv = findViewById(R.id.ac_set_nick_name_tv);
        phoneRl = findViewById(R.id.ac_set_phone_rl);
        phoneTv = findViewById(R.id.ac_set_phone_tv);
        realNameRl = findViewById(R.id.ac_set_real_name_rl);
        realNameTv = findViewById(R.id.ac_set_real_name_tv);
        realNameArrow = findViewById(R.id.ac_set_arrow5);
        wechatRelationRl = findViewById(R.id.ac_set_relation_wechat_rl);
        phoneRelationTv = findViewById(R.id.ac_set_relation_phone_tv);
        wechatArrow = findViewById(R.id.ac_set_arrow4);
        wxHeadPortraitIv = findViewById(R.id.ac_set_wx_head_portrait_iv);
        wxNickNameTv = findViewById(R.id.ac_set_wx_nick_name_tv);
        messageRl = findViewById(R.id.ac_set_message_rl);
        loginOutTv = findViewById(R.id.ac_set_login_out_tv);
        dottedLine1 = findViewById(R.id.dotted_line1);
        dottedLine2 = findViewById(R.id.dotted_line2);
        dottedLine3 = findViewById(R.id.dotted_line3);

        // Each dotted line is drawn with a software layer, as on the bind-phone screen.
        dottedLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void bindClickListeners() {
        headPortraitRl.setOnClickListener(this);
        nickNameRl.setOnClickListener(this);
        phoneRl.setOnClickListener(this);
        realNameRl.setOnClickListener(this);
        wechatRelationRl.setOnClickListener(this);
        messageRl.setOnClickListener(this);
        loginOutTv.setOnClickListener(this);
    }

    private void showUserInfo() {
        // With no entity in hand, the load runs and showUserDetail fills the views later.
        if(userDetail == null){
            userInfoPresenter.loadUserDetail(UserManager.getInstance().getUserId());
        }else{
            headPortraitIv.setImageURI(userDetail.getAvatar());
            nickNameTv.setText(userDetail.getNickName());
            // The phone comes from UserManager rather than the entity; an empty value leaves the
            // layout's default text.
            if (!TextUtils.isEmpty(UserManager.getInstance().getMobile()))
                phoneTv.setText(UserManager.getInstance().getMobile());
            if(!TextUtils.isEmpty(userDetail.getName())&&!TextUtils.isEmpty(userDetail.getIdcard())){
                // Keeps the first character of the name and the last four of the ID number: name
                // "Abc" with ID ending "1234" shows "A**(****1234)". The ID must have at least 4
                // characters for the substring.
                realNameTv.setText(userDetail.getName().substring(0,1)+"**(****"+userDetail.getIdcard().substring(userDetail.getIdcard().length()-4)+")");
                realNameArrow.setVisibility(View.GONE);
            }
            // Both the WeChat avatar URL and nickname are needed to show the linked state.
            // Disabling the row then stops another auth request.
            if(!TextUtils.isEmpty(userDetail.getWxHeadImgUrl())&&!TextUtils.isEmpty(userDetail.getWxNickName())){
                phoneRelationTv.setVisibility(View.GONE);
                wechatArrow.setVisibility(View.GONE);
                wxHeadPortraitIv.setVisibility(View.VISIBLE);
                wxNickNameTv.setVisibility(View.VISIBLE);
                wxHeadPortraitIv.setImageURI(userDetail.getWxHeadImgUrl());
                wxNickNameTv.setText(userDetail.getWxNickName());
                wechatRelationRl.setEnabled(false);
            }else{
                phoneRelationTv.setVisibility(View.VISIBLE);
                wechatArrow.setVisibility(View.VISIBLE);
                wxHeadPortraitIv.setVisibility(View.GONE);
                wxNickNameTv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * activity 显示时，若有微信授权码则获取微信信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The code is read from a static field of WxauthActivity on every resume. showWechatBind
        // clears it, and until that callback arrives each resume requests the token again.
        if (!TextUtils.isEmpty(WxauthActivity.pendingAuthCode)) {
            wxBindPresenter.fetchWechatToken(WxauthActivity.pendingAuthCode);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_set_head_portrait_rl:
                // Camera is checked first, then storage, each with its own request code. The
                // dialog opens only when both are already granted; otherwise
                // onRequestPermissionsResult continues the chain.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 10001);
                }else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
                }else{
                    showPhotoDialog();
                }
                break;
            case R.id.ac_set_nick_name_rl:
                // Request code 3 matches the nickname case in onActivityResult.
                if(userDetail!=null)SetNickNameActivity.start(this,userDetail.getNickName(),3);
                break;
            case R.id.ac_set_phone_rl:
                // The phone currently on screen is passed on, and the new one comes back under
                // request 4.
                ChangeMobileActivity.start(this,phoneTv.getText().toString().trim(),4);
                break;
            case R.id.ac_set_real_name_rl:
                String real_name_txt = realNameTv.getText().toString();
                // Decides by the label text, so once a masked name has been written the row only
                // shows the toast.
                if("未实名".equals(real_name_txt)){
                    if(userDetail!=null)RealNameActivity.start(this,"",userDetail.getName(),userDetail.getIdcard(),5);
                }else{
                    showToast("您已完成实名认证");
                }
                break;
            case R.id.ac_set_relation_wechat_rl:
                if (!wxApi.isWXAppInstalled()) {
                    showToast("未安装微信");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // The scope asks WeChat for user info, and the state string is sent with the
                    // request.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                }
                break;
            case R.id.ac_set_message_rl:
                SetSwitchActivity.start(this);
                break;
            case R.id.ac_set_login_out_tv:
                // Clears the user session and closes the screen without opening another.
                UserManager.getInstance().logout();
                finish();
                break;
            default:
        }
    }
    private void showPhotoDialog() {
        // Listeners are attached after show so the views can be found in the dialog's layout.
        photoDialog = createPhotoDialog();
        photoDialog.show();

        TextView query_submit_camera_tv = photoDialog.findViewById(R.id.question_camera);
        TextView query_submit_album_tv = photoDialog.findViewById(R.id.question_album);
        TextView query_submit_cancel_tv = photoDialog.findViewById(R.id.question_cancel);

        // Each listener gets this activity, through which it acts on the dialog and the photo
        // flow.
        query_submit_camera_tv.setOnClickListener(new SetActivityPickClickListener(this));
        query_submit_album_tv.setOnClickListener(new AlbumClickListener(this));
        query_submit_cancel_tv.setOnClickListener(new SetActivityDismissClickListener(this));
    }

    private Dialog createPhotoDialog() {
        Dialog photoDialog = new Dialog(this);
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoDialog.setContentView(R.layout.dialog_question_add_picture);
        // A ColorDrawable with 0 is fully transparent, leaving only the layout's own background
        // visible.
        photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        photoDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = photoDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full display width plus bottom gravity makes the dialog span the bottom edge.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        lp.width = width;
        dialogWindow.setAttributes(lp);
        return photoDialog;
    }

    /**
     * 当activity 调用完拍照、相册等意图后的回调方法
     * @param requestCode   请求代码
     * @param resultCode    返回代码
     * @param data          返回带的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(this, "com.melvotec.qujingjia.fileprovider", new File(avatarPhotoPath));
                        // The cropped image is written to avatarCropPath and comes back as request
                        // 2.
                        ImageCropUtils.cropImage(this, uri, 100, "file:///" + avatarCropPath, 2);
                    } else {
                        ImageCropUtils.cropImage(this, Uri.parse("file:///" + avatarPhotoPath), 100, "file:///" + avatarCropPath, 2);
                    }
                    break;
                case 1:
                    if (data != null) {
                        ImageCropUtils.cropImage(this, data.getData(), 100, "file:///" + avatarCropPath, 2);
                    }
                    break;
                case 2:
                    // Decodes the cropped file, encodes it to Base64 and uploads it for the
                    // current user. The new URL returns through showAccountBindResult.
                    Bitmap asBitmap = BitmapFactory.decodeFile(avatarCropPath);
                    wxBindPresenter.uploadAvatar(UserManager.getInstance().getUserId(), BitmapUtils.bitmapToBase64(asBitmap));
                    break;
                case 3: //设置昵称选项回调
                    if (data != null) {
                        if(userDetail != null){
                            // The entity is updated too, so a later click on the nickname row
                            // passes the new name.
                            userDetail.setNickName(data.getStringExtra("nickName"));
                            nickNameTv.setText(userDetail.getNickName());
                        }
                    }
                    break;
                case 4://修改手机号码回调
                    if (data != null) {
                        String newMobile = data.getStringExtra("newMobile");
                        // A missing extra gives null, which leaves the phone label empty.
                        phoneTv.setText(newMobile);
                    }
                    break;
                case 5://实名认证回调
                    if (data != null) {
                        String real_name = data.getStringExtra("real_name");
                        String idcard = data.getStringExtra("idcard");
                        if(!TextUtils.isEmpty(real_name)&&!TextUtils.isEmpty(idcard)){
                            // Same masking as showUserInfo, applied to the values returned from
                            // the real-name screen.
                            realNameTv.setText(real_name.substring(0,1)+"**(****"+idcard.substring(idcard.length()-4)+")");
                            realNameArrow.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
            }
        }
    }
    /**
     * 显示上传后的头像
     */
    @Override
    public void showAccountBindResult(String headImgUrl) {
        headPortraitIv.setImageURI(headImgUrl);
    }


    /**
     * 显示微信绑定结果
     *
     * @param result 绑定返回值
     */
    @Override
    public void showWxauthBindResult(WxauthResult result) {
        // The message is shown whether or not the bind succeeded; the views change only when the
        // code is 1.
        showToast(result.getMessage());
        if (result.getCode() == 1) {
            phoneRelationTv.setVisibility(View.GONE);
            wechatArrow.setVisibility(View.GONE);
            wxHeadPortraitIv.setVisibility(View.VISIBLE);
            wxNickNameTv.setVisibility(View.VISIBLE);
            wxHeadPortraitIv.setImageURI(result.getWxHeadImgUrl());
            wxNickNameTv.setText(result.getWxNickName());
            wechatRelationRl.setEnabled(false);
        }
    }

    /**
     * 显示微信绑定信息
     *
     * @param result 微信返回值
     */
    @Override
    public void showWechatBind(WechatResult result) {
        // Cleared before the check, so a response without openid or token stops onResume from
        // retrying the same code.
        WxauthActivity.pendingAuthCode = null;
        if (result != null && !TextUtils.isEmpty(result.getOpenid()) && !TextUtils.isEmpty(result.getAccess_token())) {
            // The presenter's result arrives in showWxauthBindResult.
            wxBindPresenter.bindWechat(result.getOpenid(), result.getAccess_token(), UserManager.getInstance().getUserId());
        }
    }

    /**
     * 权限请求结果
     * @param requestCode   请求代码
     * @param permissions   请求权限
     * @param grantResults  执行结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10001 is the camera request. A denial, or an empty result array from an interrupted
        // request, ends the flow without the dialog.
        if (requestCode == 10001) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // Storage is asked for next; if it is already granted, the dialog opens at once.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
                } else {
                    showPhotoDialog();
                }
            }
        }else if(requestCode == 10000){
            // 10000 is the storage request, which is the last permission, so a grant opens the
            // dialog.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                showPhotoDialog();
            }
        }
    }

    @Override
    public void showUserDetail(UserDetailEntity userDetail) {
        // A null entity is ignored, leaving the current entity and views as they were.
        if(userDetail == null){
            return;
        }
        this.userDetail = userDetail;
        headPortraitIv.setImageURI(this.userDetail.getAvatar());
        nickNameTv.setText(this.userDetail.getNickName());
        if (!TextUtils.isEmpty(UserManager.getInstance().getMobile()))
            phoneTv.setText(UserManager.getInstance().getMobile());
        if(!TextUtils.isEmpty(this.userDetail.getName())&&!TextUtils.isEmpty(this.userDetail.getIdcard())){
            realNameTv.setText(this.userDetail.getName().substring(0,1)+"**(****"+this.userDetail.getIdcard().substring(this.userDetail.getIdcard().length()-4)+")");
            realNameArrow.setVisibility(View.GONE);
        }

        // Same linked and unlinked states as in showUserInfo, now driven by the fetched entity.
        if(!TextUtils.isEmpty(this.userDetail.getWxHeadImgUrl())&&!TextUtils.isEmpty(this.userDetail.getWxNickName())){
            phoneRelationTv.setVisibility(View.GONE);
            wechatArrow.setVisibility(View.GONE);
            wxHeadPortraitIv.setVisibility(View.VISIBLE);
            wxNickNameTv.setVisibility(View.VISIBLE);
            wxHeadPortraitIv.setImageURI(this.userDetail.getWxHeadImgUrl());
            wxNickNameTv.setText(this.userDetail.getWxNickName());
            wechatRelationRl.setEnabled(false);
        }else{
            phoneRelationTv.setVisibility(View.VISIBLE);
            wechatArrow.setVisibility(View.VISIBLE);
            wxHeadPortraitIv.setVisibility(View.GONE);
            wxNickNameTv.setVisibility(View.GONE);
        }
    }
}
