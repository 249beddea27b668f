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

    @Override
    public void run() {
        action.run();
    }
}
