/*
 * Receives AdMob rewarded-video events for MissionsDetailActivity. Most callbacks only log.
 * Completion asks the activity to request the reward, and a load failure calls
 * setSignEnabled(false). Closing shows the verifyResult message, calls setSignEnabled(true),
 * records the show in AdCountManager and reveals the jifen bar for guide sessions that passed.
 * Close reads verifyResult and verifyPassed as they stand at that moment.
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import android.view.View;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.melvotec.qujingjia.manager.AdCountManager;
import com.melvotec.qujingjia.utils.Logger;

class AdMobRewardListener implements RewardedVideoAdListener {
    final MissionsDetailActivity activity;

    AdMobRewardListener(MissionsDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.logError("AdMob", "onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.logError("AdMob", "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.logError("AdMob", "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.logError("AdMob", "onRewardedVideoAdClosed");
        // No toast while no verifyResult has been set.
        if (activity.verifyResult != null) {
            activity.showToast(activity.verifyResult.getMessage());
        }
        activity.setSignEnabled(true);
        Logger.logError("AdMob", "rewardVideoAd close");
        // Every close counts as one show, stamped in epoch milliseconds, whether or not the video
        // reached completion.
        AdCountManager.getInstance().setLastShowTime(System.currentTimeMillis());
        AdCountManager.getInstance().increaseShowCount();
        // Both flags are needed. jifen is shown with a leading "+", and an empty value leaves the
        // bar's previous label.
        if (activity.isGuide && activity.verifyPassed) {
            activity.setJifenBar(View.VISIBLE, activity.jifen);
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Only logged, e.g. type "coins" and amount 10 gives "onRewarded! currency: coins  amount:
        // 10"; nothing is granted here.
        String rewardMessage =
                "onRewarded! currency: " + reward.getType() + "  amount: " + reward.getAmount();
        Logger.logError("AdMob", rewardMessage);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.logError("AdMob", "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.logError("AdMob", "onRewardedVideoAdFailedToLoad errorCode="+errorCode);
        // A load failure passes false, while a normal close passes true.
        activity.setSignEnabled(false);
    }

    /**
     * Only requests the reward here; revealing the points bar is left to onRewardedVideoAdClosed, which checks
     * verifyPassed.
     */
    @Override
    public void onRewardedVideoCompleted() {
        activity.requestAdvertReward();

        Logger.logError("AdMob", "onRewardedVideoCompleted");
    }

}
