/*
 * Screen built on the loading base activity. It inflates the pick-up-goods layout, reads an
 * activityId string from the launching intent and sets a fixed title. Reading extras comes after
 * setContentView and before the title and view setup, matching the order used by the other
 * activities here.
 */
package com.melvotec.qujingjia.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;

public class NullActivity extends NewLoadingBaseActivity {

    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before setupViews so that any view lookups there can resolve.
        setContentView(R.layout.ac_pick_up_goods);
        readIntentExtras();
        setupTitle();
        setupViews();
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();

    }

    /***************************** 加载前服务 *****************************/

    /**
     * 1、读取传入的数据(初始化变量，读取上个页面传递过来的数据)
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent, activityId stays null.
        if (intent == null) {
            return;
        }
        // getStringExtra gives null when the extra is absent, so activityId can be null even with
        // an intent present.
        activityId = intent.getStringExtra("activityId");
    }

    @Override
    public void initData() {
    }


    /***************************** 加载后服务 *****************************/

    /**
     * 2、设置页面，加载布局，给控件设置值
     */

    private void setupTitle() {
        setTitle("关联手机号码");
    }

    private void setupViews() {

    }
}
