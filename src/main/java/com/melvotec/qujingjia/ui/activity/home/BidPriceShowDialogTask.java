/*
 * Sets interstitialShown before calling show on the activity's interstitial ad, so the flag is
 * true even if show throws.
 */
package com.melvotec.qujingjia.ui.activity.home;

class BidPriceShowDialogTask implements Runnable {
    final BidPriceActivity activity;

    BidPriceShowDialogTask(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //显示广告
        activity.interstitialShown = true;
        activity.interstitialAd.show();
    }
}
