package com.melvotec.qujingjia.ui.activity.home;

import android.content.DialogInterface;

/**
 * However the dialog is closed, the activity then reloads its bid info (type 2).
 */
class DismissListener implements DialogInterface.OnDismissListener {

    final BidPriceActivity activity;

    DismissListener(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.requestBidInfo(2);
    }

}
