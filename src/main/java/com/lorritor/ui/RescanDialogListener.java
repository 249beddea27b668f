package com.lorritor.ui;

import android.content.DialogInterface;

/** "Rescan" in the bank card or driving licence timeout dialog. */
class RescanDialogListener implements DialogInterface.OnClickListener {
    final Runnable action;

    RescanDialogListener(OCRBankFragment fragment) {
        action = () -> {
            fragment.dismissDialog();
            fragment.stopHelpRotation();
            fragment.resumeScanning();
            fragment.handler.postDelayed(fragment.createDetectRunnable(), 30000);
        };
    }

    RescanDialogListener(OCRDriveFragment fragment) {
        action = () -> {
            fragment.dismissDialog();
            fragment.stopHelpAnimation();
            fragment.startSideDetection();
            fragment.photoEnabled = true;
            fragment.showLongTimeTipLater();
        };
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
