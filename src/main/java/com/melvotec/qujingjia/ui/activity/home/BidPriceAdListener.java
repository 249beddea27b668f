/*
 * Receives express-ad load results for BidPriceActivity. Errors are only logged. On success, the
 * first ad is stored on the activity, bound through bindExpressAd, timestamped and then rendered.
 */
package com.melvotec.qujingjia.ui.activity.home;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melvotec.qujingjia.utils.Logger;

import java.util.List;

class BidPriceAdListener implements TTAdNative.NativeExpressAdListener {

    final BidPriceActivity activity;

    BidPriceAdListener(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Logger.logError("CSJ","load error : " + code + ", " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns early and leaves the activity's current ad unchanged.
        if (ads == null || ads.size() == 0){
            return;
        }
        // Only the first ad is used; any further ads in the list are ignored.
        activity.expressAd = ads.get(0);
        activity.bindExpressAd(activity.expressAd);
        // startTime is set just before render(), so it marks the moment rendering was requested.
        activity.startTime = System.currentTimeMillis();
        activity.expressAd.render();
    }
}
