/*
 * Runnable that SplashAdvertActivity.onNoAD posts once the minimum wait has passed; it opens
 * MainActivity only when startDemoList is set, then finishes the activity without checking
 * canJump.
 */
package com.melvotec.qujingjia.ui.activity.splash;

import android.content.Intent;

import com.melvotec.qujingjia.ui.activity.MainActivity;

/**
 * 无广告时延迟跳转主页面
 */
class SkipToMainRunnable implements Runnable {
    final SplashAdvertActivity activity;
    SkipToMainRunnable(SplashAdvertActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.startDemoList) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
