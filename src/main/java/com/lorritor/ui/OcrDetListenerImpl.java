/*
 * Handles a card the detector accepted, for either the ID card or the driving licence screen;
 * exactly one of the two fragment fields is set, chosen by the constructor. detSuccess runs off
 * the main thread and claims the capture by clearing the screen's scan flag. It then posts the
 * preview and the recognition call to that screen's handler, and its return value tells the
 * detector whether the card was taken.
 */
package com.lorritor.ui;

import android.graphics.Bitmap;

import com.garlevel.face.OCR;
import com.garlevel.face.OCRDrive;

/**
 * The detector accepted a card (detection thread): the scan stops, the card (and its portrait)
 * goes up for recognition, and the screen shows it. False refuses the card while not scanning.
 */
class OcrDetListenerImpl implements OCR.OcrDetListener, OCRDrive.OcrDetListener {
    /**
     * One of these two is always null. detSuccess tests idFragment first and otherwise uses
     * driveFragment.
     */
    final OcrFragment idFragment;
    final OCRDriveFragment driveFragment;

    OcrDetListenerImpl(OcrFragment fragment) {
        this.idFragment = fragment;
        this.driveFragment = null;
    }

    OcrDetListenerImpl(OCRDriveFragment fragment) {
        this.idFragment = null;
        this.driveFragment = fragment;
    }

    @Override
    public boolean detSuccess(int type, final Bitmap cardBitmap, final Bitmap faceBitmap, float focusScore, float brightScore, float minFocusScore) {
        if (idFragment != null) {
            final OcrFragment f = idFragment;
            // Returning false refuses frames while scanning is off, an error is shown or the
            // handler is gone.
            if (!f.autoScanEnabled || f.errorShown || f.handler == null) return false;
            // Cleared before posting, so cards detected before the posted work runs are refused
            // and only one card is sent.
            f.autoScanEnabled = false;
            f.focusScore = focusScore;
            f.brightScore = brightScore;
            f.exposureValue = f.detectionInfo.exposure;
            // The side is read now, so the posted work handles the side this card was taken on
            // even if frontSide changes before it runs.
            final boolean front = f.frontSide;
            f.handler.post(() -> {
                f.reportExposure();
                f.reportExposureValue();
                f.reportScanResult(front, true);
                if (front) {
                    f.frontPhoto = cardBitmap;
                    f.showFrontPreview();
                    // Without a portrait the card image is passed in both places, so startScan
                    // always gets two bitmaps.
                    f.scanController.startScan(cardBitmap, faceBitmap != null ? faceBitmap : cardBitmap);
                } else {
                    f.backPhoto = cardBitmap;
                    f.showBackPreview();
                    f.scanController.startUpload(cardBitmap);
                }
            });
            return true;
        }
        final OCRDriveFragment f = driveFragment;
        if (!f.photoEnabled || f.dialogShown || f.handler == null) return false;
        f.photoEnabled = false;
        final boolean front = f.isFront;
        f.handler.post(() -> {
            f.vibrate2();
            if (front) {
                f.frontBitmap = cardBitmap;
                f.showFloatPreview();
                f.controller.recognizeFront(cardBitmap, faceBitmap != null ? faceBitmap : cardBitmap);
            } else {
                f.backBitmap = cardBitmap;
                f.showBackPreview();
                f.controller.recognizeBack(cardBitmap);
            }
        });
        return true;
    }

    @Override
    public void detSuccessScore(float focusScore, float brightScore, float minFocusScore) {
        // Only the ID card screen keeps running focus and brightness scores; the driving licence
        // screen ignores them.
        if (idFragment != null) {
            idFragment.focusScore = focusScore;
            idFragment.brightScore = brightScore;
        }
    }
}
