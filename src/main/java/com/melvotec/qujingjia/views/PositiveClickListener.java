/*
 * On click, passes the builder's listener position -1 (DialogInterface.BUTTON_POSITIVE) and the
 * builder's current selectedItem; it does not dismiss the dialog itself.
 */
package com.melvotec.qujingjia.views;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final SlideDialog.Builder builder;
    final SlideDialog dialog;

    PositiveClickListener(SlideDialog.Builder builder, SlideDialog slideDialog) {
        this.builder = builder;
        this.dialog = slideDialog;
    }

    @Override
    public void onClick(View v) {
        this.builder.listener.onButtonClick(this.dialog, -1, this.builder.selectedItem);
    }
}
