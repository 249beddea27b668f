/*
 * Forwards the confirm button's click to the ConfirmFragment it was built with, by calling its
 * onConfirmClick.
 */
package com.lorritor.ui;

import android.view.View;

/** The name confirmation's confirm button. */
class ConfirmClickListener implements View.OnClickListener {
    final ConfirmFragment fragment;

    ConfirmClickListener(ConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onConfirmClick();
    }
}
