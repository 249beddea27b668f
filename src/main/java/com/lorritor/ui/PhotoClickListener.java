/*
 * Sends a manual photo click to the matching screen. Two screens' methods take the clicked View;
 * the other two take none and are wrapped in lambdas that drop it.
 */
package com.lorritor.ui;

import android.view.View;

/** A card screen's manual photo button, or its toolbar's manual button. */
class PhotoClickListener implements View.OnClickListener {
    final View.OnClickListener action;

    PhotoClickListener(OcrFragment fragment) {
        action = fragment::onTakePhotoClick;
    }

    PhotoClickListener(OCRBankFragment fragment) {
        action = fragment::onPhotoButtonClick;
    }

    PhotoClickListener(OCRDriveFragment fragment) {
        action = v -> fragment.onPhotoClick();
    }

    PhotoClickListener(OCRVehicleFragment fragment) {
        action = v -> fragment.onCaptureClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
