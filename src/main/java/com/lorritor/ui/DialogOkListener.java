/*
 * Builds, per card screen, the reset that runs when its error dialog's OK is pressed. It clears
 * the error flag, hides the floating thumbnail, resets the side's images and detection, and only
 * then allows capture again.
 */
package com.lorritor.ui;

import android.content.DialogInterface;
import android.view.View;

/** A card screen's error dialog OK: scan the same side again. */
class DialogOkListener implements DialogInterface.OnClickListener {
    final Runnable action;

    DialogOkListener(OCRDriveFragment fragment) {
        action = () -> {
            fragment.dialogShown = false;
            ThumbnailAnimatorListener.resetFloat(fragment.floatLayout);
            fragment.resetLicenceImage();
            fragment.startSideDetection();
            fragment.photoEnabled = true;
        };
    }

    DialogOkListener(OCRVehicleFragment fragment) {
        action = () -> {
            fragment.errorShown = false;
            ThumbnailAnimatorListener.resetFloat(fragment.floatLayout);
            fragment.resetFrontAnimation();
            fragment.resetDetection();
            fragment.canCapture = true;
        };
    }

    DialogOkListener(OcrFragment fragment) {
        action = () -> {
            fragment.errorShown = false;
            // The ID card screen hides its float layout directly instead of calling
            // ThumbnailAnimatorListener.resetFloat.
            fragment.floatLayout.setVisibility(View.GONE);
            fragment.resetFrontBackImage();
            fragment.resetEdgeState();
            fragment.resetCaptureState();
            fragment.autoScanEnabled = true;
        };
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
