package com.lorritor.ui;

import com.garlevel.face.DetectionInfo;

/** Shows the bank card detector's findings on the overlay; the first frame starts the clock. */
class DetectionCallback implements OCRBankFragment.OcrCallback {
    final OCRBankFragment fragment;

    DetectionCallback(OCRBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int detectionState) {
        fragment.startTime = System.currentTimeMillis();
    }

    @Override
    public void onDetectionUpdated(DetectionInfo info) {
        if (fragment.cameraOverlay != null) fragment.cameraOverlay.setDetectionInfo(info);
    }

    @Override
    public void onDetectionResult(DetectionInfo info) {
        onDetectionUpdated(info);
    }
}
