package com.lorritor.ui;

/** Once the front photo is laid out: flies it into its thumbnail. */
class ShowFloatRunnable implements Runnable {
    final OcrFragment fragment;

    ShowFloatRunnable(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.flyToFront(fragment.frontImage);
    }
}
