/*
 * Ends an auto scan that has run too long. Each constructor binds one screen's check, which clears
 * the scan flag and brings up the timeout dialog.
 */
package com.lorritor.ui;

import com.lorritor.R;

/** Still no card read after the long-time tip: offers to rescan or stop. */
class ShowTipTask implements Runnable {
    final Runnable action;

    ShowTipTask(OcrFragment fragment) {
        action = () -> {
            // The scan flag is checked and cleared together. The dialog therefore opens only once,
            // and a detection that has already taken a card is left alone.
            if (fragment.isAdded() && fragment.autoScanEnabled && !fragment.errorShown) {
                fragment.autoScanEnabled = false;
                fragment.showTimeoutDialog(fragment.getStringSafe(R.string.super_tip_timeout));
            }
        };
    }

    ShowTipTask(OCRDriveFragment fragment) {
        action = () -> {
            if (fragment.isAdded() && fragment.photoEnabled && !fragment.dialogShown) {
                fragment.photoEnabled = false;
                fragment.showTimeoutDialog(fragment.getStringSafe(R.string.super_tip_timeout));
            }
        };
    }

    ShowTipTask(OCRVehicleFragment fragment) {
        action = () -> {
            if (fragment.isAdded() && fragment.canCapture && !fragment.errorShown) {
                fragment.canCapture = false;
                fragment.showTimeoutDialog(fragment.getStringSafe(R.string.super_tip_timeout));
            }
        };
    }

    /** The bank card: the help hint, then the timeout dialog. */
    ShowTipTask(OCRBankFragment fragment) {
        action = () -> {
            // The bank screen shows no dialog here. It clears scanEnabled and sends handler
            // messages 98 and then 95, in that order.
            if (fragment.isAdded() && fragment.scanEnabled && fragment.handler != null) {
                fragment.scanEnabled = false;
                fragment.handler.sendEmptyMessage(98);
                fragment.handler.sendEmptyMessage(95);
            }
        };
    }

    @Override
    public void run() {
        action.run();
    }
}
