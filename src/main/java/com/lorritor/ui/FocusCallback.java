package com.lorritor.ui;

import android.hardware.Camera;

/** A card screen's focus request ended: the next may start. */
class FocusCallback implements Camera.AutoFocusCallback {
    final BaseFragment fragment;

    FocusCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        fragment.isFocusing = false;
    }
}
