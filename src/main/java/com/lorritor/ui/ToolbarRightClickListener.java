package com.lorritor.ui;

import android.view.View;

/** The vehicle licence toolbar's manual button. */
class ToolbarRightClickListener implements View.OnClickListener {
    final OCRVehicleFragment fragment;

    ToolbarRightClickListener(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCaptureClick();
    }
}
