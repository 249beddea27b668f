/*
 * Shows one winning-bid testimonial: product line, avatar, nickname, time, text and up to four
 * pictures. onCreate uses a serialized "feelings" extra when present; otherwise it loads the entry
 * by activityId through FeelingsDetailPresenter, which answers through showFeelings. start passes
 * only activityId, so that path always loads. Tapping the product line opens BidPriceActivity for
 * the same activity.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.home.FeelingsDetailView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.home.Feelings;
import com.melvotec.qujingjia.presenter.home.FeelingsDetailPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.utils.ScreenUtils;

import java.util.List;

public class FeelingsPreviewActivity extends NewLoadingBaseActivity implements FeelingsDetailView,
        View.OnClickListener {
    private String activityId;
    private TextView goodNameText;
    private SimpleDraweeView avatarView;
    private TextView nickNameText;
    private TextView timeText;
    private TextView contentText;
    private ImageView picView1;
    private ImageView picView2;
    private ImageView picView3;
    private ImageView picView4;
    private FeelingsDetailPresenter presenter;
    /**
     * Set only from the intent extra; showFeelings has a parameter of the same name and does not
     * assign this field, so after a network load it stays null and onClick falls back to
     * activityId.
     */
    private Feelings feelings;

    public static void start(Context context, String activityId) {
        Intent intent = new Intent();
        intent.putExtra("activityId",activityId);
        intent.setClass(context, FeelingsPreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feelings_preview);
        readIntent();
        initViews();
        bindListeners();
        if (feelings!=null){
            showFeelings(feelings);
        }else{
            loadDetail();
        }
    }

    private void loadDetail() {
        // Screen width minus 80, sent as text; a 1080-pixel-wide screen gives "1000".
        String size = ScreenUtils.getScreenWidth(this)-80 + "";
        // The two leading "1" arguments, the user id from UserManager and the size string go to
        // the presenter along with activityId.
        presenter.loadFeelingsDetail("1","1", UserManager.getInstance().getUserId(),activityId,size);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent!=null){
            activityId = intent.getStringExtra("activityId");
            // No "feelings" extra gives null here, which makes onCreate take the loading path.
            feelings = (Feelings) intent.getSerializableExtra("feelings");
        }
    }

    @Override
    public void initData() {

    }

    private void initViews() {
        setTitle("中标感言");
        presenter = new FeelingsDetailPresenter(this);
        goodNameText = (TextView) findViewById(R.id.ac_feelings_preview_good_name_tv);
        avatarView = (SimpleDraweeView) findViewById(R.id.ac_feelings_preview_avatar_iv);
        nickNameText = (TextView) findViewById(R.id.ac_feelings_preview_nick_name_tv);
        timeText = (TextView) findViewById(R.id.ac_feelings_preview_time_tv);
        contentText = (TextView) findViewById(R.id.ac_feelings_preview_content_tv);
        picView1 = (ImageView) findViewById(R.id.ac_feelings_preview_pics_iv1);
        picView2 = (ImageView) findViewById(R.id.ac_feelings_preview_pics_iv2);
        picView3 = (ImageView) findViewById(R.id.ac_feelings_preview_pics_iv3);
        picView4 = (ImageView) findViewById(R.id.ac_feelings_preview_pics_iv4);

    }

    private void bindListeners() {
        goodNameText.setOnClickListener(this);

    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        loadDetail();
    }

    @Override
    public void showFeelings(Feelings feelings) {
        if (feelings == null){
            return;
        }
        // Formats the product line as stage number in brackets then name, for example stage 12
        // becomes "[12期] " followed by the name.
        goodNameText.setText("["+feelings.getStage()+"期] "+feelings.getGoodName());
        avatarView.setImageURI(feelings.getAvatar());
        nickNameText.setText(feelings.getNickName());
        timeText.setText(feelings.getFeelingsTime());
        contentText.setText(feelings.getFeelings());
        List<String> pics = feelings.getPics();
        // Width available for pictures, the same screen-width-minus-80 value that loadDetail
        // sends; each picture is transformed with PreviewWidthScaler for it.
        float screenWidth = (ScreenUtils.getScreenWidth(this) - 80);
        float screenHeight = ScreenUtils.getScreenHeight(this);
        Logger.logError("Picasso","screenWidth-80="+screenWidth+",screenHeight="+screenHeight);
        // Pictures fill the four views in order, and a view is made visible only when its picture
        // exists, so with two pictures only picView1 and picView2 show and any beyond four are not
        // shown.
        if (pics.size()>0){
            RequestCreator request = Picasso.with(this).load(pics.get(0));
            // The same drawable serves as placeholder while loading and as the image when loading
            // fails.
            request.placeholder(R.drawable.default_small_good_pic);
            request.error(R.drawable.default_small_good_pic);
            request.transform(new PreviewWidthScaler(this, screenWidth));
            request.into(picView1);
            picView1.setVisibility(View.VISIBLE);
        }
        if (pics.size()>1){
            RequestCreator request = Picasso.with(this).load(pics.get(1));
            request.placeholder(R.drawable.default_small_good_pic);
            request.error(R.drawable.default_small_good_pic);
            request.transform(new PreviewWidthScaler(this, screenWidth));
            request.into(picView2);
            picView2.setVisibility(View.VISIBLE);
        }
        if (pics.size()>2){
            RequestCreator request = Picasso.with(this).load(pics.get(2));
            request.placeholder(R.drawable.default_small_good_pic);
            request.error(R.drawable.default_small_good_pic);
            request.transform(new PreviewWidthScaler(this, screenWidth));
            request.into(picView3);
            picView3.setVisibility(View.VISIBLE);
        }
        if (pics.size()>3){
            RequestCreator request = Picasso.with(this).load(pics.get(3));
            request.placeholder(R.drawable.default_small_good_pic);
            request.error(R.drawable.default_small_good_pic);
            request.transform(new PreviewWidthScaler(this, screenWidth));
            request.into(picView4);
            picView4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Prefers the activity id of the entry passed in the intent, otherwise the id this screen
        // was started with.
        if (v.getId() == R.id.ac_feelings_preview_good_name_tv){
            if (feelings !=null){
                BidPriceActivity.start(this, feelings.getActivityId());
            }else{
                BidPriceActivity.start(this, activityId);
            }
        }
    }
}
