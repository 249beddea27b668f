/*
 * Slide dialog button handler that closes the dialog on any button press, whatever button was
 * pressed and whatever click data came with it.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import com.melvotec.qujingjia.views.SlideDialog;

class GiftDismissListener implements SlideDialog.OnButtonClickListener {
    final GiftActivity activity;

    GiftDismissListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SlideDialog dialog, int which, Object clickData) {
        dialog.dismiss();
    }
}
