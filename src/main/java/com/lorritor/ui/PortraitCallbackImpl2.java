package com.lorritor.ui;

import com.lorritor.api.OnCameraPortraitCallback;

/** The manual photo of the vehicle licence. */
class PortraitCallbackImpl2 implements OnCameraPortraitCallback {
    final OCRVehicleFragment fragment;

    PortraitCallbackImpl2(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPictureTaken(byte[] jpeg) {
        fragment.onManualPhotoTaken(jpeg);
    }
}
