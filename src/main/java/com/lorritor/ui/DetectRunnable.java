package com.lorritor.ui;

/** The bank card scan still has no read: the help hint, then the timeout dialog. */
class DetectRunnable implements Runnable {
    final OCRBankFragment fragment;

    DetectRunnable(OCRBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.scanEnabled && fragment.handler != null) {
            fragment.scanEnabled = false;
            fragment.handler.sendEmptyMessage(98);
            fragment.handler.sendEmptyMessage(95);
        }
    }
}
