package com.lorritor.ui;

import android.view.View;

/** The vehicle licence screen's manual photo button. */
class PhotoClickListener2 implements View.OnClickListener {
    final OCRVehicleFragment fragment;

    PhotoClickListener2(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCaptureClick();
    }
}
