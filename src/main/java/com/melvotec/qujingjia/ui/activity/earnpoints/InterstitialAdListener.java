/*
 * Logs each callback of the GDT unified interstitial ad shown by the missions detail activity,
 * under the tag "GDT". It only reads the activity's gdtInterstitialAd, to report the eCPM when the
 * ad arrives and the click URL when the ad is clicked. It changes no state.
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import com.melvotec.qujingjia.utils.Logger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

class InterstitialAdListener  implements UnifiedInterstitialADListener {
    final MissionsDetailActivity activity;

    InterstitialAdListener(MissionsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADReceive() {
        // The eCPM is read from the activity's ad object at receipt time, so gdtInterstitialAd
        // must already be assigned when loading starts.
        Logger.logError("GDT", "onADReceive 广告加载成功 eCPM价格(单位是分) = " + activity.gdtInterstitialAd.getECPM());
    }

    @Override
    public void onNoAD(AdError error) {
        // The error code and message are formatted in the device locale before being logged.
        String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
        Logger.logError("GDT", "onNoAD msg = " + msg);
    }

    @Override
    public void onADOpened() {
        Logger.logError("GDT", "onADOpened");
    }

    @Override
    public void onADExposure() {
        Logger.logError("GDT", "onADExposure");
    }

    @Override
    public void onADClicked() {
        // The ext map is checked first, so an ad without extras logs an empty click URL.
        Logger.logError("GDT", "onADClicked : " + (activity.gdtInterstitialAd.getExt() != null ? activity.gdtInterstitialAd.getExt().get("clickUrl") : ""));
    }

    @Override
    public void onADLeftApplication() {
        Logger.logError("GDT", "onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        Logger.logError("GDT", "onADClosed");
    }

}
