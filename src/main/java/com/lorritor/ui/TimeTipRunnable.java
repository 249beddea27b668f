package com.lorritor.ui;

import android.view.View;

/** Shows a detection tip on the vehicle licence screen. */
class TimeTipRunnable implements Runnable {
    final OCRVehicleFragment fragment;
    final String tip;

    TimeTipRunnable(OCRVehicleFragment fragment, String tip) {
        this.fragment = fragment;
        this.tip = tip;
    }

    @Override
    public void run() {
        fragment.longTimeTipText.setText(tip);
        fragment.longTimeTipText.setVisibility(View.VISIBLE);
    }
}
