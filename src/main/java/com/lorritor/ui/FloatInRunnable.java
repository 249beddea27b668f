package com.lorritor.ui;

/** Once the front photo is laid out: flies it into its thumbnail. */
class FloatInRunnable implements Runnable {
    final OCRVehicleFragment fragment;

    FloatInRunnable(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.animateToBackPreview(fragment.frontImageView);
    }
}
