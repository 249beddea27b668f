/*
 * Receives the vehicle licence detector's hits on the detection thread and accepts at most one per
 * capture cycle. A hit is refused unless capture is enabled, no error is showing and a handler
 * exists. An accepted hit disables capture and posts the side's thumbnail and upload to the main
 * thread.
 */
package com.lorritor.ui;

import android.graphics.Bitmap;

import com.garlevel.face.OCRVehicle;

/** The detector accepted a vehicle licence side (detection thread): it goes up for reading. */
class DetectionListenerImpl implements OCRVehicle.OcrDetListener {
    final OCRVehicleFragment fragment;

    DetectionListenerImpl(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean detSuccess(int type, final Bitmap cardBitmap, Bitmap faceBitmap, float focusScore, float brightScore, float minFocusScore) {
        final OCRVehicleFragment f = fragment;
        if (!f.canCapture || f.errorShown || f.handler == null) return false;
        f.canCapture = false;
        f.isDetectSuccess = true;
        // The side is read now, on the detection thread, so a later change to isFront cannot send
        // this bitmap to the wrong upload.
        final boolean front = f.isFront;
        f.handler.post(() -> {
            f.vibrateDevice();
            if (front) {
                f.frontBitmap = cardBitmap;
                f.animateFloatIn();
                f.captureController.uploadFront(cardBitmap);
            } else {
                f.backBitmap = cardBitmap;
                f.showBackImage();
                f.captureController.uploadBack(cardBitmap);
            }
        });
        return true;
    }

    @Override
    public void detSuccessScore(float focusScore, float brightScore, float minFocusScore) {
    }
}
