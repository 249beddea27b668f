/*
 * Main-thread handler for the ID card screen that turns message codes from other threads into view
 * changes and tips; scan-ready also hides the busy layout. Messages that arrive after the fragment
 * is detached are dropped, and unknown codes do nothing.
 */
package com.lorritor.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.lorritor.R;

/**
 * The ID card screen's main-thread messages: 1 scan ready, 91 card found but not readable,
 * 95 exposure passed, 96 light or focus poor, 97 detection changed, 98 help hint, 99 glare.
 */
class FrameHandler extends Handler {
    final OcrFragment fragment;

    FrameHandler(OcrFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        OcrFragment f = fragment;
        if (!f.isAdded()) return;
        switch (msg.what) {
            case 1:
                f.tipsLayout.setVisibility(View.VISIBLE);
                f.detectingLayout.setVisibility(View.GONE);
                break;
            case 91:
                f.showDelayedTip(f.getStringSafe(R.string.super_tip_hold));
                break;
            case 95:
                // Unlike the other screens' handlers, code 95 here reports the exposure value
                // instead of showing a timeout.
                f.reportExposureValue();
                break;
            case 96:
                f.showDelayedTip(f.getStringSafe(R.string.super_tip_light));
                break;
            case 97:
                // Passes the fragment's detectionInfo as it is when the message is handled.
                f.detectionCallback.onDetectionChanged(f.detectionInfo);
                break;
            case 98:
                f.startHelpAnimation();
                break;
            case 99:
                f.showDelayedTip(f.getStringSafe(R.string.super_tip_glare));
                break;
        }
    }
}
