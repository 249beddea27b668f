/*
 * Runnable that sets the activity's interstitialShown flag and then shows its gdtInterstitialAd,
 * so the flag is already true when show runs.
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

class ShowDialogTask implements Runnable{
    final MissionsDetailActivity activity;

    ShowDialogTask(MissionsDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.interstitialShown=true;
        activity.gdtInterstitialAd.show();
    }
}
