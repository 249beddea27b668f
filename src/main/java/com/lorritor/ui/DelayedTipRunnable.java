/*
 * A Runnable that sets a tip text and makes its view visible; each overload picks the tip view
 * field of one card screen. The view is captured at construction, so that field must already be
 * assigned when the runnable is built.
 */
package com.lorritor.ui;

import android.view.View;
import android.widget.TextView;

/** Shows a detection tip or error on a card screen. */
class DelayedTipRunnable implements Runnable {
    final TextView tipView;
    final String tip;

    DelayedTipRunnable(OcrFragment fragment, String tip) {
        this(fragment.longTimeTip, tip);
    }

    DelayedTipRunnable(OCRBankFragment fragment, String tip) {
        this(fragment.longTimeTipText, tip);
    }

    DelayedTipRunnable(OCRDriveFragment fragment, String tip) {
        this(fragment.longTimeTip, tip);
    }

    DelayedTipRunnable(OCRVehicleFragment fragment, String tip) {
        this(fragment.longTimeTipText, tip);
    }

    DelayedTipRunnable(TextView tipView, String tip) {
        this.tipView = tipView;
        this.tip = tip;
    }

    @Override
    public void run() {
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
    }
}
