package com.lorritor.ui;

import android.view.SurfaceHolder;

/** The bank card preview surface: the camera opens on it and closes with it. */
class SurfaceCallback implements SurfaceHolder.Callback {
    final OCRBankFragment fragment;

    SurfaceCallback(OCRBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        fragment.openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        fragment.releaseCamera();
    }
}
