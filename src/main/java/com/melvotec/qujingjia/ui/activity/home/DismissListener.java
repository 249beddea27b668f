package com.melvotec.qujingjia.ui.activity.home;

import android.content.DialogInterface;

/**
 * However the dialog is closed, the activity then moves to stage 2.
 */
class DismissListener implements DialogInterface.OnDismissListener {

    final BidPriceActivity activity;

    DismissListener(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.showStage(2);
    }

}
