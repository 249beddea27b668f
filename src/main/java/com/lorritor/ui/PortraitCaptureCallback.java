package com.lorritor.ui;

import com.lorritor.api.OnCameraPortraitCallback;

/** The manual photo of the driving licence. */
class PortraitCaptureCallback implements OnCameraPortraitCallback {
    final OCRDriveFragment fragment;

    PortraitCaptureCallback(OCRDriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPictureTaken(byte[] jpeg) {
        fragment.handleCapturedPhoto(jpeg);
    }
}
