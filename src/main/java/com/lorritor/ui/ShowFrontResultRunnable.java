/*
 * Holds one screen's front-photo animation as a Runnable so it can be posted and run once the view
 * is laid out. Each constructor binds that screen's animation method to its front image view, and
 * run just invokes it.
 */
package com.lorritor.ui;

/** Once the front photo is laid out: flies it into its thumbnail. */
class ShowFrontResultRunnable implements Runnable {
    final Runnable action;

    ShowFrontResultRunnable(OCRBankFragment fragment) {
        action = () -> fragment.animateFrontThumbnail(fragment.frontImageView);
    }

    ShowFrontResultRunnable(OCRDriveFragment fragment) {
        action = () -> fragment.animateFloatIntoFront(fragment.frontImage);
    }

    ShowFrontResultRunnable(OcrFragment fragment) {
        action = () -> fragment.flyToFront(fragment.frontImage);
    }

    ShowFrontResultRunnable(OCRVehicleFragment fragment) {
        action = () -> fragment.animateToBackPreview(fragment.frontImageView);
    }

    @Override
    public void run() {
        action.run();
    }
}
