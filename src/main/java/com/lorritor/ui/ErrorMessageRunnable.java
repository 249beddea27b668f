package com.lorritor.ui;

import android.view.View;

/** Shows a detection tip or error on the bank card screen. */
class ErrorMessageRunnable implements Runnable {
    final OCRBankFragment fragment;
    final String message;

    ErrorMessageRunnable(OCRBankFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.longTimeTipText.setText(message);
        fragment.longTimeTipText.setVisibility(View.VISIBLE);
    }
}
