/*
 * Closes the SlideDialog on click through its own dismiss, so the exit animation plays and a
 * locked dialog stays open.
 */
package com.melvotec.qujingjia.views;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SlideDialog.Builder builder;
    final SlideDialog dialog;

    CloseClickListener(SlideDialog.Builder builder, SlideDialog slideDialog) {
        this.builder = builder;
        this.dialog = slideDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
