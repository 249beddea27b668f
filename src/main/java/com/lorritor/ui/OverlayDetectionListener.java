package com.lorritor.ui;

import com.garlevel.face.DetectionInfo;

/** The driving licence scan started (its first frame: focus may now be asked) and its overlay. */
class OverlayDetectionListener implements OCRDriveFragment.DetectionListener {
    final OCRDriveFragment fragment;

    OverlayDetectionListener(OCRDriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStageChanged(int stage) {
        fragment.lastEventTime = System.currentTimeMillis();
        fragment.continuousFocus = true;
    }

    @Override
    public void onDetectionUpdate(DetectionInfo info) {
        if (fragment.overlayView != null) fragment.overlayView.setDetectionInfo(info);
    }

    @Override
    public void onDetectionResult(DetectionInfo info) {
        onDetectionUpdate(info);
    }
}
