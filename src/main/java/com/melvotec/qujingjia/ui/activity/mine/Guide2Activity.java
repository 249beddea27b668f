/*
 * Second step of the new-user guide, with three tasks that must be done in order: sign-in, then
 * the advert task, then a bid. The status is reloaded in every onResume, so coming back from a
 * task screen redraws the rows. showGuideStatus turns the status number into row state, where a
 * row that is still enabled means its task is open. onClick reads those enabled flags to enforce
 * the order. Back is consumed and the left title action is disabled.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.contract.mine.GuideStatusBase;
import com.melvotec.qujingjia.presenter.GuideStatusPresenter;
import com.melvotec.qujingjia.model.bean.mine.GuideStatus;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.ui.activity.earnpoints.MissionsDetailActivity;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.utils.Logger;

public class Guide2Activity extends NewLoadingBaseActivity implements View.OnClickListener, GuideStatusBase {
    /**
     * Each task has the same set of views: a clickable row, a first block that is hidden once the
     * task is done, a reward amount, and a second block whose hint and amount switch to the earned
     * total on completion.
     */
    private RelativeLayout  signRl;
    private LinearLayout    signLl1;
    private TextView        signJifenTv;
    private LinearLayout    signLl2;
    private TextView        signJifenExtraHintTv;
    private TextView        signJifenExtraTv;
    private RelativeLayout  advertRl;
    private LinearLayout    advertLl1;
    private TextView        advertJifenTv;
    private LinearLayout    advertLl2;
    private TextView        advertJifenExtraHintTv;
    private TextView        advertJifenExtraTv;
    private RelativeLayout  bidRl;
    private LinearLayout    bidLl1;
    private TextView        bidJifenTv;
    private LinearLayout    bidLl2;
    private TextView        bidJifenExtraHintTv;
    private TextView        bidJifenExtraTv;
    private GuideStatusPresenter guidePresenter;
    /**
     * Null until the first status arrives; every click path checks it before starting a task.
     */
    private GuideStatus      guideStatus;

    public static void start(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, Guide2Activity.class);
        mContext.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_guide2);
        parseIntent();
        initViews();
        initListeners();
    }

    /**
     * Loading here rather than in onCreate refreshes the rows on first show and each time the user
     * returns from a task screen.
     */
    @Override protected void onResume() {
        super.onResume();
        Logger.logError("zhangsan", "Guide2Activity onResume()");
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
        guidePresenter = new GuideStatusPresenter(this);
        signRl = (RelativeLayout) findViewById(R.id.ac_guid2_sign_rl);
        signLl1 = (LinearLayout) findViewById(R.id.ac_guid2_sign_ll1);
        signJifenTv = (TextView) findViewById(R.id.ac_guid2_sign_jifen_tv);
        signLl2 = (LinearLayout) findViewById(R.id.ac_guid2_sign_ll2);
        signJifenExtraHintTv = (TextView) findViewById(R.id.ac_guid2_sign_jifen_extra_hint_tv);
        signJifenExtraTv = (TextView) findViewById(R.id.ac_guid2_sign_jifen_extra_tv);
        advertRl = (RelativeLayout) findViewById(R.id.ac_guid2_advert_rl);
        advertLl1 = (LinearLayout) findViewById(R.id.ac_guid2_advert_ll1);
        advertJifenTv = (TextView) findViewById(R.id.ac_guid2_advert_jifen_tv);
        advertLl2 = (LinearLayout) findViewById(R.id.ac_guid2_advert_ll2);
        advertJifenExtraHintTv = (TextView) findViewById(R.id.ac_guid2_advert_jifen_extra_hint_tv);
        advertJifenExtraTv = (TextView) findViewById(R.id.ac_guid2_advert_jifen_extra_tv);
        bidRl = (RelativeLayout) findViewById(R.id.ac_guid2_bid_rl);
        bidLl1 = (LinearLayout) findViewById(R.id.ac_guid2_bid_ll1);
        bidJifenTv = (TextView) findViewById(R.id.ac_guid2_bid_jifen_tv);
        bidLl2 = (LinearLayout) findViewById(R.id.ac_guid2_bid_ll2);
        bidJifenExtraHintTv = (TextView) findViewById(R.id.ac_guid2_bid_jifen_extra_hint_tv);
        bidJifenExtraTv = (TextView) findViewById(R.id.ac_guid2_bid_jifen_extra_tv);
    }

    private void initListeners() {
        signRl.setOnClickListener(this);
        advertRl.setOnClickListener(this);
        bidRl.setOnClickListener(this);
    }

    @Override protected void onRetryClick() {
        super.onRetryClick();
        loadGuideStatus();
    }

    /**
     * 禁用home键和返回键
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back cannot leave the guide; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // Sign-in is always available; its tag, the true flag and the first-sign reward are
            // passed to the mission screen.
            case R.id.ac_guid2_sign_rl:
                if (null != guideStatus)
                    MissionsDetailActivity.startWithGuide(this, "sign", true, guideStatus.getFirstSignJf());
                break;
            case R.id.ac_guid2_advert_rl:
                // An enabled sign-in row means sign-in is still open, so the advert task is
                // refused until status 2 or 3 has disabled that row.
                if (signRl.isEnabled()) {
                    showToast("请先完成“新人签到”操作");
                } else {
                    if (null != guideStatus)
                        MissionsDetailActivity.startWithGuide(this, "advert", true, guideStatus.getFirstAdvertJf());
                }
                break;
            case R.id.ac_guid2_bid_rl:
                // The bid needs both earlier rows disabled, which only status 3 does; each check
                // names the first task still missing.
                if (signRl.isEnabled()) {
                    showToast("请先完成“新人签到”操作");
                } else if (advertRl.isEnabled()) {
                    showToast("请先完成“看视频”操作");
                } else {
                    if (null != guideStatus)
                        BidPriceActivity.startWithGuide(this, guideStatus.getActivityId(), true, guideStatus.getBidJf());
                }
                break;
        }
    }

    /**
     * Null results are ignored. Status 1 marks no task as done, 2 marks sign-in as done, and 3
     * marks sign-in and the advert task as done. Any other value changes nothing, so the rows keep
     * their previous state.
     */
    @Override public void showGuideStatus(GuideStatus result) {
        if (null == result) {
            return;
        }
        guideStatus = result;
        switch (guideStatus.getStatus()) {
            case 1: //签到未完成
                signRl.setEnabled(true);
                signRl.setBackgroundResource(R.drawable.bg_guid2_not_complete);
                advertRl.setEnabled(true);
                advertRl.setBackgroundResource(R.drawable.bg_guid2_not_complete);
                bidRl.setEnabled(true);
                bidRl.setBackgroundResource(R.drawable.bg_guid2_not_complete);
                signJifenTv.setText("+" + result.getSignJf());
                signJifenExtraTv.setText("+" + result.getFirstSignJf());
                advertJifenTv.setText("+" + result.getAdvertJf());
                advertJifenExtraTv.setText("+" + result.getFirstAdvertJf());
                bidJifenExtraTv.setText("+" + result.getBidJf());
                break;
            case 2: //签到已完成
                signRl.setEnabled(false);
                signRl.setBackgroundResource(R.drawable.bg_guid2_complete);
                advertRl.setEnabled(true);
                advertRl.setBackgroundResource(R.drawable.bg_guid2_not_complete);
                bidRl.setEnabled(true);
                bidRl.setBackgroundResource(R.drawable.bg_guid2_not_complete);
                // Hiding the first block leaves only the second block, whose hint now reads as
                // earned points.
                signLl1.setVisibility(View.GONE);
                signJifenExtraHintTv.setText("获得积分");
                // The parentheses make the sign reward and the first-sign reward add as numbers
                // before the '+' prefix, so 5 and 10 show as "+15" rather than "+510".
                signJifenExtraTv.setText("+" + (Integer.valueOf(result.getSignJf()) + Integer.valueOf(result.getFirstSignJf())));
                advertJifenTv.setText("+" + result.getAdvertJf());
                advertJifenExtraTv.setText("+" + result.getFirstAdvertJf());
                bidJifenExtraTv.setText("+" + result.getBidJf());
                break;
            case 3: //签到和看视频已完成
                signRl.setEnabled(false);
                signRl.setBackgroundResource(R.drawable.bg_guid2_complete);
                advertRl.setEnabled(false);
                advertRl.setBackgroundResource(R.drawable.bg_guid2_complete);
                // Only the bid row stays open here; no status value in this method marks the bid
                // as done.
                bidRl.setEnabled(true);
                bidRl.setBackgroundResource(R.drawable.bg_guid2_not_complete);
                signLl1.setVisibility(View.GONE);
                signJifenExtraHintTv.setText("获得积分");
                signJifenExtraTv.setText("+" + (Integer.valueOf(result.getSignJf()) + Integer.valueOf(result.getFirstSignJf())));
                advertLl1.setVisibility(View.GONE);
                advertJifenExtraHintTv.setText("获得积分");
                // Same summing as for sign-in: an advert reward of 3 and a first-advert reward of
                // 7 show as "+10".
                advertJifenExtraTv.setText("+" + (Integer.valueOf(result.getAdvertJf()) + Integer.valueOf(result.getFirstAdvertJf())));
                bidJifenExtraTv.setText("+" + result.getBidJf());
                break;
        }
    }

    @Override protected void onPause() {
        super.onPause();
        Logger.logError("zhangsan", "Guide2Activity onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logError("zhangsan", "Guide2Activity onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logError("zhangsan", "Guide2Activity onDestroy()");
    }
}
