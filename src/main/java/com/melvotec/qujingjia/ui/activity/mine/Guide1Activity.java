/*
 * First step of the new-user guide: the user must watch a video before moving on. On create it
 * loads the guide status, which supplies the video URL and the reward shown in the hint. Tapping
 * the video area opens the player with request code 10001, and an OK result from it makes the
 * presenter load user info. watchedVideo, set only by a code-1 guide result, gates the next
 * button, which opens Guide2Activity and closes this screen.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.contract.mine.GuideStatusView;
import com.melvotec.qujingjia.presenter.UserInfoPresenter;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.mine.GuideStatus;
import com.melvotec.qujingjia.ui.activity.VideoViewActivity;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;

public class Guide1Activity extends NewLoadingBaseActivity implements View.OnClickListener, GuideStatusView {

    private View      showAdRl;
    private TextView  videoHintTv;
    private TextView  nextTv;
    /**
     * Stays false until showGuideResult receives code 1, and the next button refuses to advance
     * until then.
     */
    private boolean          watchedVideo;
    private UserInfoPresenter guidePresenter;
    /**
     * Null until the first status arrives, so taps on the video area do nothing before that.
     */
    private GuideStatus      guideStatus;

    public static void start(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, Guide1Activity.class);
        mContext.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_guide1);
        parseIntent();
        initViews();
        initListeners();
        loadGuideStatus();
    }

    private void loadGuideStatus() {
        guidePresenter.loadGuideStatus(UserManager.getInstance().getToken());
    }

    private void parseIntent() {
        getIntent();
    }

    @Override public void initData() {

    }

    private void initViews() {
        setTitle("新手引导");
        setLeftActionEnabled(false);
        guidePresenter = new UserInfoPresenter(this);
        showAdRl = findViewById(R.id.ac_guid1_show_ad);
        videoHintTv = findViewById(R.id.ac_guid1_video_add_jifen_hint_tv);
        nextTv = findViewById(R.id.ac_guid1_next_tv);
    }

    private void initListeners() {
        showAdRl.setOnClickListener(this);
        nextTv.setOnClickListener(this);
    }

    @Override protected void onRetryClick() {
        super.onRetryClick();
        loadGuideStatus();
    }

    /**
     * 禁用home键和返回键
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back does not close the guide; all other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_guid1_show_ad:
                if (null != guideStatus)
                    VideoViewActivity.startForResult(this, guideStatus.getViewUrl(), 10001);
                break;
            case R.id.ac_guid1_next_tv:
                if (watchedVideo) {
                    Guide2Activity.start(this);
                    // Finishing removes this step from the back stack, so going back from step two
                    // cannot reopen it.
                    finish();
                } else {
                    showToast("请先观看新手进阶视频");
                }
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: only an OK result for the video request 10001 starts the
        // follow-up load.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            guidePresenter.loadUserInfo(UserManager.getInstance().getToken());
        }
    }

    @Override public void showGuideResult(CommonResult2 result) {
        if (null == result) {
            return;
        }
        // Code 1 records step 2 in UserManager and unlocks the next button; the server message is
        // shown whatever the code.
        if (result.getCode() == 1) {
            UserManager.getInstance().setGuideStep(2);
            watchedVideo = true;
        }
        showToast(result.getMessage());
    }

    @Override public void showGuideStatus(GuideStatus result) {
        if (null == result) {
            return;
        }
        guideStatus = result;
        // The hint is built from the reward amount in the status, so it stays as laid out until
        // the first status arrives.
        videoHintTv.setText("点击观看新手进阶视频，得" + guideStatus.getViewJf() + "积分奖励");
    }
}
