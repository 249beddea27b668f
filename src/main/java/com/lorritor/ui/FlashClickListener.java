/*
 * Forwards a click on the bank card screen's torch button to that fragment's toggleFlash.
 */
package com.lorritor.ui;

import android.view.View;

/** The bank card screen's torch button. */
class FlashClickListener implements View.OnClickListener {
    final OCRBankFragment fragment;

    FlashClickListener(OCRBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleFlash();
    }
}
