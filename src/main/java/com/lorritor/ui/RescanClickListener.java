/*
 * Restarts a card screen's scan after its timeout dialog. Each constructor binds that screen's
 * steps: dismiss the dialog, stop the help animation, reset detection, enable capture again and
 * re-arm the long-time tip.
 */
package com.lorritor.ui;

import android.content.DialogInterface;

/** "Rescan" in a card screen's timeout dialog: the scan starts over on the same side. */
class RescanClickListener implements DialogInterface.OnClickListener {
    final Runnable action;

    RescanClickListener(OcrFragment fragment) {
        action = () -> {
            fragment.dismissDialog();
            fragment.stopHelpAnimation();
            // Error and capture state are cleared before autoScanEnabled is set, so the detector
            // meets a fresh state once frames are accepted again.
            fragment.errorShown = false;
            fragment.resetEdgeState();
            fragment.resetCaptureState();
            fragment.autoScanEnabled = true;
            fragment.showLongTimeTip();
        };
    }

    RescanClickListener(OCRVehicleFragment fragment) {
        action = () -> {
            fragment.dismissDialog();
            fragment.stopHelpAnimation();
            fragment.errorShown = false;
            fragment.resetDetection();
            fragment.canCapture = true;
            fragment.delayLongTimeTip();
        };
    }

    RescanClickListener(OCRBankFragment fragment) {
        action = () -> {
            fragment.dismissDialog();
            fragment.stopHelpRotation();
            fragment.resumeScanning();
            // The bank screen re-arms its own timer directly. It posts createDetectRunnable 30 s
            // later instead of a long-time tip.
            fragment.handler.postDelayed(fragment.createDetectRunnable(), 30000);
        };
    }

    RescanClickListener(OCRDriveFragment fragment) {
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
