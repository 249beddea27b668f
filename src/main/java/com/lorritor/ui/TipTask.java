package com.lorritor.ui;

import com.lorritor.R;

/** The vehicle licence scan still has no read: offers to rescan or stop. */
class TipTask implements Runnable {
    final OCRVehicleFragment fragment;

    TipTask(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.canCapture && !fragment.errorShown) {
            fragment.canCapture = false;
            fragment.showTimeoutDialog(fragment.getStringSafe(R.string.super_tip_timeout));
        }
    }
}
