/*
 * On click, passes the builder's listener position -2 (DialogInterface.BUTTON_NEGATIVE) and the
 * builder's current selectedItem; it does not dismiss the dialog itself.
 */
package com.melvotec.qujingjia.views;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final SlideDialog.Builder builder;
    final SlideDialog dialog;

    NegativeClickListener(SlideDialog.Builder builder, SlideDialog slideDialog) {
        this.builder = builder;
        this.dialog = slideDialog;
    }

    @Override
    public void onClick(View v) {
        this.builder.listener.onButtonClick(this.dialog, -2, this.builder.selectedItem);
    }
}
