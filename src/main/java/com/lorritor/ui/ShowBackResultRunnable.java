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

    @Override
    public void run() {
        action.run();
    }
}
