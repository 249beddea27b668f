/*
 * Handles the result of a native express ad load. It keeps the first ad on the activity, binds it
 * and starts rendering. NativeExpressInteractionListener then shows the ad once rendering
 * succeeds.
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melvotec.qujingjia.utils.Logger;

import java.util.List;

class NativeExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final MissionsDetailActivity activity;

    NativeExpressAdLoadListener(MissionsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Logger.logError("CSJ", "load error : " + code + ", " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty result returns without touching the activity, so expressAd keeps any
        // earlier value.
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Only the first ad is used. It is stored on the activity because the render callback
        // later shows it through activity.expressAd.
        activity.expressAd = ads.get(0);
        activity.bindExpressAd(activity.expressAd);
        // The timestamp is taken just before render(), so the render callbacks log how long
        // rendering took.
        activity.lastClickTime = System.currentTimeMillis();
        activity.expressAd.render();
    }
}
