/*
 * Handles playback events of a rewarded video ad for MissionsDetailActivity, reached through
 * CsjRewardVideoLoadListener. onVideoComplete calls requestAdvertReward. onAdClose shows
 * verifyResult's message if there is one, calls setSignEnabled(true), records the time and count
 * of the show in AdCountManager and reveals the jifen bar for guide sessions with verifyPassed.
 * The SDK's own onRewardVerify result is only logged and grants nothing here; video errors and
 * skips also only log.
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melvotec.qujingjia.manager.AdCountManager;
import com.melvotec.qujingjia.utils.Logger;

/**
 * 激励视频播放过程的回调
 */
class CsjRewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    final CsjRewardVideoLoadListener loadListener;

    CsjRewardVideoInteractionListener(CsjRewardVideoLoadListener loadListener){
        this.loadListener=loadListener;
    }

    @Override
    public void onAdShow() {
        Logger.logError("CSJ", "rewardVideoAd show");
    }

    @Override
    public void onAdVideoBarClick() {
        Logger.logError("CSJ", "rewardVideoAd bar click");
    }

    @Override
    public void onAdClose() {
        if (loadListener.activity.verifyResult != null) {
            loadListener.activity.showToast(loadListener.activity.verifyResult.getMessage());
        }
        loadListener.activity.setSignEnabled(true);
        Logger.logError("CSJ", "rewardVideoAd close");
        // Time in epoch milliseconds, recorded on every close whether or not the video completed.
        AdCountManager.getInstance().setLastShowTime(System.currentTimeMillis());
        AdCountManager.getInstance().increaseShowCount();
        if (loadListener.activity.isGuide && loadListener.activity.verifyPassed) {
            loadListener.activity.setJifenBar(View.VISIBLE, loadListener.activity.jifen);
        }
    }

    @Override
    public void onVideoComplete() {
        loadListener.activity.requestAdvertReward();
        Logger.logError("CSJ", "rewardVideoAd complete");
    }

    @Override
    public void onVideoError() {
        Logger.logError("CSJ", "rewardVideoAd error");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        Logger.logError("CSJ", "verify:" + rewardVerify + " amount:" + rewardAmount +
                " name:" + rewardName);
    }

    @Override
    public void onSkippedVideo() {
        Logger.logError("CSJ", "rewardVideoAd has onSkippedVideo");
    }

}
