package com.lorritor.ui;

import android.view.SurfaceHolder;

/** The ID card preview surface: the camera opens on it and closes with it. */
class SurfaceCallbackImpl implements SurfaceHolder.Callback {
    final OcrFragment fragment;

    SurfaceCallbackImpl(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        fragment.startCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        fragment.releaseCamera();
    }
}
