package com.lorritor.ui;

import android.view.View;

/** Liveness: hides the tip after its time. Driving licence: shows the given tip. */
class DelayedTipRunnable2 implements Runnable {
    final Runnable action;

    DelayedTipRunnable2(LivenessFragment fragment) {
        action = () -> fragment.tipLongText.setVisibility(View.GONE);
    }

    DelayedTipRunnable2(OCRDriveFragment fragment, String tip) {
        action = () -> {
            fragment.longTimeTip.setText(tip);
            fragment.longTimeTip.setVisibility(View.VISIBLE);
        };
    }

    @Override
    public void run() {
        action.run();
    }
}
