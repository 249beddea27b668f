package com.lorritor.ui;

import android.view.View;

/** Shows a detection tip on the ID card screen. */
class DelayedTipRunnable implements Runnable {
    final OcrFragment fragment;
    final String tip;

    DelayedTipRunnable(OcrFragment fragment, String tip) {
        this.fragment = fragment;
        this.tip = tip;
    }

    @Override
    public void run() {
        fragment.longTimeTip.setText(tip);
        fragment.longTimeTip.setVisibility(View.VISIBLE);
    }
}
