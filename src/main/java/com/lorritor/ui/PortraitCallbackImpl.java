package com.lorritor.ui;

import com.lorritor.api.OnCameraPortraitCallback;

/** The manual photo of the ID card. */
class PortraitCallbackImpl implements OnCameraPortraitCallback {
    final OcrFragment fragment;

    PortraitCallbackImpl(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPictureTaken(byte[] jpeg) {
        fragment.processManualPhoto(jpeg);
    }
}
