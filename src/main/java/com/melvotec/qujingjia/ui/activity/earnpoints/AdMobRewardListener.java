package com.melvotec.qujingjia.ui.activity.earnpoints;

import android.view.View;

import com.melvotec.qujingjia.core.AdCountManager;
import com.melvotec.qujingjia.utils.Logger;

/**
 * Reward video callbacks; the log text in each method names its event.
 */
class AdMobRewardListener implements com.google.android.gms.ads.e.d_2 {
    final MissionsDetailActivity activity;

    AdMobRewardListener(MissionsDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void V() {
        Logger.logError("AdMob", "onRewardedVideoAdLoaded");
    }

    @Override
    public void R() {
        Logger.logError("AdMob", "onRewardedVideoAdOpened");
    }

    @Override
    public void m() {
        Logger.logError("AdMob", "onRewardedVideoStarted");
    }

    /**
     * Shows the verification message if there is one, submits true, and records one more ad show
     * with its time. The points bar is revealed only on a guide whose verification passed.
     */
    @Override
    public void Q() {
        Logger.logError("AdMob", "onRewardedVideoAdClosed");
        if (activity.verifyResult != null) {
            activity.showToast(activity.verifyResult.getMessage());
        }
        activity.onSubmitResult(true);
        Logger.logError("AdMob", "rewardVideoAd close");
        AdCountManager.getInstance().setLastShowTime(System.currentTimeMillis());
        AdCountManager.getInstance().increaseShowCount();
        if (activity.isGuide && activity.verifyPassed) {
            activity.setJifenBar(View.VISIBLE, activity.jifen);
        }
    }

    @Override
    public void a(com.google.android.gms.ads.e.b_2 reward) {
        String rewardMessage =
                "onRewarded! currency: " + reward.getType() + "  amount: " + reward.W();
        Logger.logError("AdMob", rewardMessage);
    }

    @Override
    public void N() {
        Logger.logError("AdMob", "onRewardedVideoAdLeftApplication");
    }

    /**
     * A load failure submits false, while the close path submits true.
     */
    @Override
    public void x(int errorCode) {
        Logger.logError("AdMob", "onRewardedVideoAdFailedToLoad errorCode="+errorCode);
        activity.onSubmitResult(false);
    }

    /**
     * Only requests the reward here; revealing the points bar is left to Q, which checks
     * verifyPassed.
     */
    @Override
    public void n() {
        activity.requestAdvertReward();

        Logger.logError("AdMob", "onRewardedVideoCompleted");
    }

}
