package com.lorritor.ui;

import com.garlevel.face.DetectionInfo;

/** Shows the detector's findings on the overlay; the first frame starts the scan's clock. */
class DetectionCallbackImpl implements OcrFragment.DetectionCallback {
    final OcrFragment fragment;

    DetectionCallbackImpl(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanStart(int type) {
        fragment.startTime = System.currentTimeMillis();
    }

    @Override
    public void onDetectionChanged(DetectionInfo info) {
        if (fragment.scanOverlay != null) fragment.scanOverlay.setDetectionInfo(info);
    }

    @Override
    public void onDetectionDone(DetectionInfo info) {
        onDetectionChanged(info);
    }
}
