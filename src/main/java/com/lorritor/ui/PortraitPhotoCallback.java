package com.lorritor.ui;

import com.lorritor.api.OnCameraPortraitCallback;

/** The manual photo of the bank card. */
class PortraitPhotoCallback implements OnCameraPortraitCallback {
    final OCRBankFragment fragment;

    PortraitPhotoCallback(OCRBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPictureTaken(byte[] jpeg) {
        fragment.onManualPictureTaken(jpeg);
    }
}
