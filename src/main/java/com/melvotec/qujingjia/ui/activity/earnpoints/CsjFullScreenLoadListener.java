/*
 * Handles the load result of a full-screen video ad. Either outcome hides the loading dialog.
 * Success stores the ad in the activity's fullScreenVideoAd and attaches a
 * CsjFullScreenInteractionListener. Failure shows a toast and calls setSignEnabled(false).
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.melvotec.qujingjia.utils.Logger;

/**
 * 全屏视频加载的回调
 */
class CsjFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    final MissionsDetailActivity activity;

    CsjFullScreenLoadListener(MissionsDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onError(int code, String message) {
        // On failure the loading dialog is hidden and false is submitted: no ad was watched.
        activity.showToast("广告加载失败,请稍候重试");
        activity.hideLoadingDialog();
        activity.setSignEnabled(false);
        Logger.logError("CSJ", "FullVideoAd onError:code="+code+",message="+message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        activity.hideLoadingDialog();
        Logger.logError("CSJ", "FullVideoAd loaded");
        activity.fullScreenVideoAd = ad;
        // Attached as soon as the ad exists, so its close and complete events reach the activity
        // whenever the ad is shown later.
        activity.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new CsjFullScreenInteractionListener(CsjFullScreenLoadListener.this));

    }

    @Override
    public void onFullScreenVideoCached() {
        Logger.logError("CSJ", "FullVideoAd video cached");
    }
}
