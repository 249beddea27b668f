package com.lorritor.ui;

import com.lorritor.R;

/** The driving licence scan still has no read: offers to rescan or stop. */
class HintRunnable implements Runnable {
    final OCRDriveFragment fragment;

    HintRunnable(OCRDriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.photoEnabled && !fragment.dialogShown) {
            fragment.photoEnabled = false;
            fragment.showTimeoutDialog(fragment.getStringSafe(R.string.super_tip_timeout));
        }
    }
}
