package com.lorritor.ui;

import android.hardware.Camera;

/** Hands each vehicle licence preview frame to the detection. */
class PreviewFrameCallback implements Camera.PreviewCallback {
    final OCRVehicleFragment fragment;

    PreviewFrameCallback(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data != null) fragment.onFrameReceived(data);
    }
}
