package com.lorritor.ui;

import android.hardware.Camera;

/** A focus request ended: the next may start. */
class AutoFocusListener implements Camera.AutoFocusCallback {
    final BaseFragment fragment;

    AutoFocusListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        fragment.isFocusing = false;
    }
}
