/*
 * Receives the callback fired when the Google Mobile Ads SDK finishes initializing and writes each
 * adapter's reported status to the log under the "AdMob" tag.
 */
package com.melvotec.qujingjia.ui.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melvotec.qujingjia.utils.Logger;

class AdMobInitListener implements OnInitializationCompleteListener {

    final MainActivity activity;

    AdMobInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // Logged at error level whatever the adapters report; the map's toString lists one entry
        // per adapter name.
        Logger.logError("AdMob", initializationStatus.getAdapterStatusMap().toString());
    }
}
