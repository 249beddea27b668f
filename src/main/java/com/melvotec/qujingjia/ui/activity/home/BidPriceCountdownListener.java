/*
 * Handles the countdown reaching zero by showing the activity's loading dialog and, two seconds
 * later, running BidPriceTimerRefreshTask, which asks the activity to reload its bid info.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.os.Handler;

import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.utils.CountdownTimer;
import com.melvotec.qujingjia.utils.Logger;

class BidPriceCountdownListener implements CountdownTimer.CountdownListener {
    final BidPriceActivity activity;

    BidPriceCountdownListener(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The loading dialog goes up before the 2000 ms wait, so it covers the gap until the
        // refresh request is made.
        activity.showLoadingDialog();
        Logger.logVerbose(BaseActivity.activityName, "倒计时结束 触发刷新");
        //倒计时结束,刷新数据
        new Handler().postDelayed(new BidPriceTimerRefreshTask(this), 2000);
    }
}
