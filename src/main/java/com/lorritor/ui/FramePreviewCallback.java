/*
 * Forwards each camera preview frame to whichever detection screen built it. The constructor picks
 * that screen's frame method once, and onPreviewFrame calls it.
 */
package com.lorritor.ui;

import android.hardware.Camera;

/** Hands each preview frame to the screen that detects in it. */
class FramePreviewCallback implements Camera.PreviewCallback {
    final FrameSink sink;

    interface FrameSink {
        void onFrame(byte[] data);
    }

    FramePreviewCallback(LivenessFragment fragment) {
        sink = fragment::onPreviewFrame;
    }

    FramePreviewCallback(OcrFragment fragment) {
        sink = fragment::storeFrame;
    }

    FramePreviewCallback(OCRDriveFragment fragment) {
        sink = fragment::storeFrame;
    }

    FramePreviewCallback(OCRVehicleFragment fragment) {
        sink = fragment::onFrameReceived;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Null frames are dropped, so the sink methods only ever get a real buffer.
        if (data != null) {
            sink.onFrame(data);
        }
    }
}
