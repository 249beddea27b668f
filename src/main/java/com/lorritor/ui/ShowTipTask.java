package com.lorritor.ui;

import com.lorritor.R;

/** Still no card read after the long-time tip: offers to rescan or stop. */
class ShowTipTask implements Runnable {
    final OcrFragment fragment;

    ShowTipTask(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.autoScanEnabled && !fragment.errorShown) {
            fragment.autoScanEnabled = false;
            fragment.showTimeoutDialog(fragment.getStringSafe(R.string.super_tip_timeout));
        }
    }
}
