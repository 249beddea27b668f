package com.lorritor.ui;

/** Once the back photo is laid out: flies it into its thumbnail. */
class ShowBackRunnable implements Runnable {
    final OcrFragment fragment;

    ShowBackRunnable(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.flyToBack(fragment.backImage);
    }
}
