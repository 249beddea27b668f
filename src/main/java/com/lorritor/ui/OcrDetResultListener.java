/*
 * Takes a bank card the detector accepted. On the detection thread it refuses the card unless
 * scanning is on and a handler exists, then clears scanEnabled so only one card is taken.
 * Vibration, the front preview and recognition are posted to the main thread.
 */
package com.lorritor.ui;

import android.graphics.Bitmap;

import com.garlevel.face.OCRBank;

/** The detector accepted a bank card (detection thread): the scan stops and the card goes up. */
class OcrDetResultListener implements OCRBank.OcrDetListener {
    final OCRBankFragment fragment;

    OcrDetResultListener(OCRBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean detSuccess(final Bitmap cardBitmap, float focusScore, float brightScore, float minFocusScore) {
        final OCRBankFragment f = fragment;
        if (!f.scanEnabled || f.handler == null) return false;
        f.scanEnabled = false;
        f.handler.post(() -> {
            f.vibrateDevice();
            f.frontBitmap = cardBitmap;
            f.showFrontResult();
            f.cameraController.recognize(cardBitmap);
        });
        return true;
    }

    @Override
    public void detSuccessScore(float focusScore, float brightScore, float minFocusScore) {
    }
}
