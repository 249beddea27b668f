/*
 * Shows the long-wait tip on a card screen that is still scanning, then schedules that screen's
 * timeout task 20 s later. Each constructor binds the checks and fields of one screen.
 */
package com.lorritor.ui;

import android.view.View;

import com.lorritor.R;

/** Ten seconds without a read: points to the help; the timeout dialog follows later. */
class LongTimeTipRunnable implements Runnable {
    final Runnable action;

    LongTimeTipRunnable(OCRDriveFragment fragment) {
        action = () -> {
            // Skipped when the screen is gone, scanning has stopped or the handler is released. A
            // stale post then neither shows the tip nor schedules the timeout.
            if (!fragment.isAdded() || !fragment.photoEnabled || fragment.handler == null) return;
            fragment.longTimeTip.setText(fragment.getStringSafe(R.string.super_tip_long));
            fragment.longTimeTip.setVisibility(View.VISIBLE);
            fragment.startHelpAnimation();
            fragment.handler.postDelayed(fragment.createHintRunnable(), 20000);
        };
    }

    LongTimeTipRunnable(OCRVehicleFragment fragment) {
        action = () -> {
            if (!fragment.isAdded() || !fragment.canCapture || fragment.handler == null) return;
            fragment.longTimeTipText.setText(fragment.getStringSafe(R.string.super_tip_long));
            fragment.longTimeTipText.setVisibility(View.VISIBLE);
            fragment.startHelpAnimation();
            fragment.handler.postDelayed(fragment.createTipTask(), 20000);
        };
    }

    LongTimeTipRunnable(OcrFragment fragment) {
        action = () -> {
            if (!fragment.isAdded() || !fragment.autoScanEnabled || fragment.handler == null) return;
            fragment.longTimeTip.setText(fragment.getStringSafe(R.string.super_tip_long));
            fragment.longTimeTip.setVisibility(View.VISIBLE);
            // This screen signals its help through handler message 98 instead of
            // startHelpAnimation. It also stores the scheduled task in pendingTask before posting
            // it.
            fragment.handler.sendEmptyMessage(98);
            fragment.pendingTask = fragment.createShowTipTask();
            fragment.handler.postDelayed(fragment.pendingTask, 20000);
        };
    }

    @Override
    public void run() {
        action.run();
    }
}
