/*
 * Holds one screen's back-photo animation as a Runnable so it can be posted and run after layout.
 * Each constructor binds that screen's animation method to its back image view, and run just
 * invokes it.
 */
package com.lorritor.ui;

/** Once the back photo is laid out: flies it into its thumbnail. */
class ShowBackResultRunnable implements Runnable {
    final Runnable action;

    ShowBackResultRunnable(OCRBankFragment fragment) {
        action = () -> fragment.animateBackThumbnail(fragment.backImageView);
    }

    ShowBackResultRunnable(OCRDriveFragment fragment) {
        action = () -> fragment.animateFloatIntoBack(fragment.backImage);
    }

    ShowBackResultRunnable(OcrFragment fragment) {
        action = () -> fragment.flyToBack(fragment.backImage);
    }

    ShowBackResultRunnable(OCRVehicleFragment fragment) {
        action = () -> fragment.animateToFrontPreview(fragment.backImageView);
    }

    @Override
    public void run() {
        action.run();
    }
}
