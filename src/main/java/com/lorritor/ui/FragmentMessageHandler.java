/*
 * Main-thread handler shared by the bank card and driving licence screens. Each instance serves
 * exactly one screen, picked by its constructor, and the other field stays null. Both screens map
 * the same codes to similar actions. On scan-ready, the bank screen also schedules a detection
 * runnable 30 seconds later, and it shows errors through showErrorDelayed; the driving screen uses
 * postDelayedTip instead. Messages for a detached fragment are dropped.
 */
package com.lorritor.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.lorritor.R;

/**
 * The bank card and driving licence screens' main-thread messages: 1 scan ready (a timeout
 * follows), 98 help hint, 97 detection changed, 96 light or focus poor, 95 timeout, 91 card found
 * but not readable.
 */
class FragmentMessageHandler extends Handler {
    final OCRBankFragment bank;
    final OCRDriveFragment drive;

    FragmentMessageHandler(OCRBankFragment fragment) {
        super(Looper.getMainLooper());
        this.bank = fragment;
        this.drive = null;
    }

    FragmentMessageHandler(OCRDriveFragment fragment) {
        super(Looper.getMainLooper());
        this.bank = null;
        this.drive = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A non-null bank picks the route; otherwise drive is non-null, which both constructors
        // ensure.
        if (bank != null) {
            if (bank.isAdded()) handleBank(bank, msg.what);
        } else if (drive.isAdded()) {
            handleDrive(drive, msg.what);
        }
    }

    private void handleBank(OCRBankFragment f, int what) {
        switch (what) {
            case 1:
                f.tipsLayout.setVisibility(View.VISIBLE);
                // Posted on this same handler, so it runs on the main thread 30000 ms later; a
                // scan ready at 0 s fires the runnable at 30 s.
                postDelayed(f.createDetectRunnable(), 30000);
                break;
            case 98:
                f.startHelpRotation();
                break;
            case 97:
                f.detectionListener.onDetectionUpdated(f.detectionInfo);
                break;
            case 96:
                f.showErrorDelayed(f.getStringSafe(R.string.super_tip_light));
                break;
            case 95:
                f.showTimeoutDialog(f.getStringSafe(R.string.super_tip_timeout));
                break;
            case 91:
                f.showErrorDelayed(f.getStringSafe(R.string.super_tip_hold));
                break;
        }
    }

    private void handleDrive(OCRDriveFragment f, int what) {
        switch (what) {
            case 1:
                f.tipsLayout.setVisibility(View.VISIBLE);
                break;
            case 98:
                f.startHelpAnimation();
                break;
            case 97:
                f.listener.onDetectionUpdate(f.detectionInfo);
                break;
            case 96:
                f.postDelayedTip(f.getStringSafe(R.string.super_tip_light));
                break;
            case 95:
                f.showTimeoutDialog(f.getStringSafe(R.string.super_tip_timeout));
                break;
            case 91:
                f.postDelayedTip(f.getStringSafe(R.string.super_tip_hold));
                break;
        }
    }
}
