/*
 * Handles playback events of a full-screen video ad, reaching MissionsDetailActivity through the
 * load listener that created it. Completion calls requestAdvertReward. Close shows the
 * verifyResult message, calls setSignEnabled(true), stamps the show time and raises the show count
 * in AdCountManager. It also reveals the jifen bar when isGuide and verifyPassed are both set.
 * Skips only log, so a skipped video still counts as a show when it closes.
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.melvotec.qujingjia.manager.AdCountManager;
import com.melvotec.qujingjia.utils.Logger;

/**
 * 全屏视频播放过程的回调
 */
class CsjFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final CsjFullScreenLoadListener fullScreenLoader;

    CsjFullScreenInteractionListener(CsjFullScreenLoadListener fullScreenLoader){
        this.fullScreenLoader = fullScreenLoader;
    }

    @Override
    public void onAdShow() {
        Logger.logError("CSJ", "FullVideoAd show");
    }

    @Override
    public void onAdVideoBarClick() {
        Logger.logError("CSJ", "FullVideoAd bar click");
    }

    @Override
    public void onAdClose() {
        if (fullScreenLoader.activity.verifyResult != null) {
            fullScreenLoader.activity.showToast(fullScreenLoader.activity.verifyResult.getMessage());
        }
        fullScreenLoader.activity.setSignEnabled(true);
        Logger.logError("CSJ", "FullVideoAd close");
        AdCountManager.getInstance().setLastShowTime(System.currentTimeMillis());
        AdCountManager.getInstance().increaseShowCount();
        // jifen appears as "+" followed by its text; an empty jifen keeps the bar's previous
        // label.
        if (fullScreenLoader.activity.isGuide && fullScreenLoader.activity.verifyPassed) {
            fullScreenLoader.activity.setJifenBar(View.VISIBLE, fullScreenLoader.activity.jifen);
        }
    }

    @Override
    public void onVideoComplete() {
        fullScreenLoader.activity.requestAdvertReward();

        Logger.logError("CSJ", "FullVideoAd complete");
    }

    @Override
    public void onSkippedVideo() {
        Logger.logError("CSJ", "FullVideoAd skipped");
    }
}
