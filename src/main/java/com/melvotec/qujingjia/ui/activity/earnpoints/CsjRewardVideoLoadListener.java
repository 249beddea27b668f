/*
 * Handles the load result of a rewarded video ad. Both outcomes hide the loading dialog. On
 * success the ad is stored in rewardVideoAd, and an interaction listener and a download listener
 * are attached; both hold this object to reach the activity. On failure a toast is shown and
 * setSignEnabled(false) is called.
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melvotec.qujingjia.utils.Logger;

/**
 * 激励视频加载的回调
 */
class CsjRewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    final MissionsDetailActivity activity;

    CsjRewardVideoLoadListener(MissionsDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onError(int code, String message) {
        // A load failure hides the loading dialog and submits false: no ad was watched.
        activity.showToast("广告加载失败,请稍候重试");
        activity.hideLoadingDialog();
        activity.setSignEnabled(false);
        Logger.logError("CSJ", "onError code = " + code + ",message=" + message);
    }

    @Override
    public void onRewardVideoCached() {
        Logger.logError("CSJ", "rewardVideoAd video cached");
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        activity.hideLoadingDialog();
        Logger.logError("CSJ", "rewardVideoAd loaded");
        // Stored on the activity first, and both listeners are set through that field before the
        // activity can show the ad.
        activity.rewardVideoAd = ttRewardVideoAd;
        activity.rewardVideoAd.setRewardAdInteractionListener(new CsjRewardVideoInteractionListener(CsjRewardVideoLoadListener.this));
        activity.rewardVideoAd.setDownloadListener(new CsjRewardDownloadListener(CsjRewardVideoLoadListener.this));
    }

}
