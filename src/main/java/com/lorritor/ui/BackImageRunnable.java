package com.lorritor.ui;

/** Once the back photo is laid out: flies it into its thumbnail. */
class BackImageRunnable implements Runnable {
    final OCRVehicleFragment fragment;

    BackImageRunnable(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.animateToFrontPreview(fragment.backImageView);
    }
}
