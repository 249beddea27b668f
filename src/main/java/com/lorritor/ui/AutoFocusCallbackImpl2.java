package com.lorritor.ui;

import android.hardware.Camera;

/** The vehicle licence screen's focus request ended: the next may start. */
class AutoFocusCallbackImpl2 implements Camera.AutoFocusCallback {
    final OCRVehicleFragment fragment;

    AutoFocusCallbackImpl2(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        fragment.isFocusing = false;
    }
}
