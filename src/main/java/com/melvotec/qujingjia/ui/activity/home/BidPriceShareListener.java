/*
 * Receives the share callbacks and only logs them under the "qjj_share" tag. None of them changes
 * the activity, so success, error and cancel all look the same to the rest of the screen.
 */
package com.melvotec.qujingjia.ui.activity.home;

import cn.sharesdk.framework.Platform;

import com.melvotec.qujingjia.utils.Logger;
import com.callerex.qddshare.ShareCallback;

class BidPriceShareListener implements ShareCallback {

    final BidPriceActivity activity;

    BidPriceShareListener(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        // toString is called on both arguments, so neither may be null.
        Logger.logDebug("qjj_share", "share platform=" + platform.toString() + ",shareParams=" + shareParams.toString());
    }

    @Override
    public void onComplete2(String platformName) {
        Logger.logDebug("qjj_share", "share onComplete");
    }

    @Override
    public void onError(String platformName) {
        Logger.logDebug("qjj_share", "share onError");
    }

    @Override
    public void onCancel2(String platformName) {
        Logger.logDebug("qjj_share", "share onCancel");
    }
}
