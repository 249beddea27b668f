/*
 * Main-thread handler for the vehicle licence screen: other threads send it message codes, and
 * each case updates the fragment's views or state. Messages for a detached fragment are dropped,
 * and unknown codes do nothing.
 */
package com.lorritor.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.lorritor.R;

/**
 * The vehicle licence screen's main-thread messages: 1 scan ready, 98 help hint, 97 detection
 * changed, 96 light or focus poor, 95 timeout, 91 card found but not readable.
 */
class FragmentHandler extends Handler {
    final OCRVehicleFragment fragment;

    FragmentHandler(OCRVehicleFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        OCRVehicleFragment f = fragment;
        if (!f.isAdded()) return;
        switch (msg.what) {
            case 1:
                f.tipsLayout.setVisibility(View.VISIBLE);
                f.isCameraReady = true;
                break;
            case 98:
                f.startHelpAnimation();
                break;
            case 97:
                // Passes the fragment's detectionInfo as it is when the message runs, not when it
                // was sent.
                f.stepListener.onFrameDetected(f.detectionInfo);
                break;
            case 96:
                f.showDetectError(f.getStringSafe(R.string.super_tip_light));
                break;
            case 95:
                // A timeout opens a dialog instead of showing a tip.
                f.showTimeoutDialog(f.getStringSafe(R.string.super_tip_timeout));
                break;
            case 91:
                f.showDetectError(f.getStringSafe(R.string.super_tip_hold));
                break;
        }
    }
}
