/*
 * Interaction callbacks for a loaded TTSplashAd, attached by SplashAdLoadListener. Clicks and
 * shows are only logged, while a skip or the end of the countdown both go through the outer
 * activity's goToNext, which navigates only if canJump is already true.
 */
package com.melvotec.qujingjia.ui.activity.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melvotec.qujingjia.utils.Logger;

class SplashAdInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAdLoadListener outerListener;

    SplashAdInteractionListener(SplashAdLoadListener splashAdLoadListener) {
        this.outerListener = splashAdLoadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Logger.logError("CSJ","onAdClicked 开屏广告点击");
    }

    @Override
    public void onAdShow(View view, int type) {
        Logger.logError("CSJ","onAdShow 开屏广告展示");
    }

    @Override
    public void onAdSkip() {
        Logger.logError("CSJ","onAdSkip 开屏广告跳过");
        outerListener.outerActivity.goToNext();
    }

    @Override
    public void onAdTimeOver() {
        Logger.logError("CSJ","onAdTimeOver 开屏广告倒计时结束");
        outerListener.outerActivity.goToNext();
    }
}
