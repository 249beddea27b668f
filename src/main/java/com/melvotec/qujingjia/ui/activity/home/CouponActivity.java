/*
 * Shows the user's coupon amount, the tip for the next coupon and the coupon rules for one
 * activity, loaded through CouponPresenter. The screen is meant to be opened with
 * startActivityForResult. Every exit path (the continue button, the back action and the Back key)
 * sets RESULT_OK with an empty intent, so the caller gets the same result whichever way the screen
 * closes. The right action opens WalletActivity for the coupon record.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.contract.home.CouponView;
import com.melvotec.qujingjia.model.bean.home.Coupon;
import com.melvotec.qujingjia.presenter.home.CouponPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.ui.activity.mine.WalletActivity;

public class CouponActivity extends NewLoadingBaseActivity implements View.OnClickListener, CouponView {

    private TextView moneyView;//优惠金额
    private TextView nextMoneyView;//下次优惠提示
    private TextView continueBidView;//继续出价
    private TextView hintView;//优惠规则描述

    private CouponPresenter presenter;

    private String activityId;

    /**
     * The context must be an Activity, since the cast throws ClassCastException otherwise.
     * launchCode comes back to the caller in onActivityResult.
     */
    public static void start(Context context,String activityId, int launchCode) {
        Intent intent = new Intent();
        intent.putExtra("activityId", activityId);
        intent.setClass(context, CouponActivity.class);
        ((Activity) context).startActivityForResult(intent, launchCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_coupon);
        // Uses the same color that initViews applies to the action bar.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#f35743"));
        parseIntent();
        initViews();
        bindListeners();
        // Must follow initViews, because the presenter is created there.
        requestCoupon();
    }

    private void requestCoupon() {
        // The user id comes from the UserManager singleton at request time. The activityId is the
        // one from the launching intent.
        presenter.loadCoupon(UserManager.getInstance().getUserId(),activityId);
    }

    private void parseIntent() {
        Intent intent2coupon = getIntent();
        if(intent2coupon!=null){
            activityId = intent2coupon.getStringExtra("activityId");
        }
    }

    @Override
    public void initData() {

    }

    private void initViews() {
        setTitle("");
        setRightActionText("红包记录");
        setActionBarColor("#f35743");
        presenter = new CouponPresenter(this);
        moneyView = (TextView) findViewById(R.id.ac_coupon_money_tv);
        nextMoneyView = (TextView) findViewById(R.id.ac_coupon_money_next_tv);
        continueBidView = (TextView) findViewById(R.id.ac_coupon_continue_bid_tv);
        hintView = (TextView) findViewById(R.id.ac_coupon_hint_tv);
    }

    private void bindListeners() {
        continueBidView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_coupon_continue_bid_tv://继续出价
                Intent intent = new Intent();
                // Closing through "继续出价" returns RESULT_OK with no extras.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        // A retry repeats the same request for the same user and activity.
        requestCoupon();
    }

    @Override
    protected void onRightActionClick() {//红包记录
        WalletActivity.start(this);
    }

    @Override
    public void showCoupon(Coupon coupon) {
        // A null coupon leaves the views as they are.
        if (coupon == null) {
            return;
        }
        // The amount is shown as-is with a "¥" prefix, for example "¥5".
        moneyView.setText("¥" + coupon.getCouponPrice());
        nextMoneyView.setText(coupon.getNextCouponTips());
        hintView.setText(coupon.getCouponRules());
    }

    @Override
    protected void onBackClick() {
        // The back action returns the same RESULT_OK as the continue button.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Back键的处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set here, but finishing is left to the default key handling in
            // super.onKeyDown.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

}
