package com.lorritor.ui;

import android.view.View;

/** The toolbar's manual button of the bank card and driving licence scans. */
class ManualCaptureListener implements View.OnClickListener {
    final View.OnClickListener action;

    ManualCaptureListener(OCRBankFragment fragment) {
        action = fragment::onPhotoButtonClick;
    }

    ManualCaptureListener(OCRDriveFragment fragment) {
        action = v -> fragment.onPhotoClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
