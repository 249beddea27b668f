package com.lorritor.ui;

import android.view.SurfaceHolder;

/** The liveness preview surface: the camera opens on it and closes with it. */
class SurfaceCallbackImpl4 implements SurfaceHolder.Callback {
    final LivenessFragment fragment;

    SurfaceCallbackImpl4(LivenessFragment fragment) {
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
