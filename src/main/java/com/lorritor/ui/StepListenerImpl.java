package com.lorritor.ui;

import com.garlevel.face.DetectionInfo;

/** The vehicle licence scan started (its first frame: focus may now be asked) and its overlay. */
class StepListenerImpl implements OCRVehicleFragment.OcrStepListener {
    final OCRVehicleFragment fragment;

    StepListenerImpl(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStepChanged(int step) {
        fragment.startTime = System.currentTimeMillis();
        fragment.autoFocusEnabled = true;
    }

    @Override
    public void onFrameDetected(DetectionInfo info) {
        if (fragment.overlayView != null) fragment.overlayView.setDetectionInfo(info);
    }

    @Override
    public void onDetectionFinished(DetectionInfo info) {
        onFrameDetected(info);
    }
}
