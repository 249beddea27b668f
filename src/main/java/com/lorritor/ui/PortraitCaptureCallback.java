/*
 * Passes the JPEG bytes of a manual photo to the screen that asked for it. Each constructor binds
 * that screen's handler method as an OnCameraPortraitCallback, so onPictureTaken forwards the
 * bytes unchanged.
 */
package com.lorritor.ui;

import com.lorritor.api.OnCameraPortraitCallback;

/** The manual photo of a card, handed to its screen. */
class PortraitCaptureCallback implements OnCameraPortraitCallback {
    final OnCameraPortraitCallback action;

    PortraitCaptureCallback(OcrFragment fragment) {
        action = fragment::processManualPhoto;
    }

    PortraitCaptureCallback(OCRBankFragment fragment) {
        action = fragment::onManualPictureTaken;
    }

    PortraitCaptureCallback(OCRDriveFragment fragment) {
        action = fragment::handleCapturedPhoto;
    }

    PortraitCaptureCallback(OCRVehicleFragment fragment) {
        action = fragment::onManualPhotoTaken;
    }

    @Override
    public void onPictureTaken(byte[] jpeg) {
        action.onPictureTaken(jpeg);
    }
}
