/*
 * Asks the activity to share its registration page only when the slide dialog reports button value
 * -1, then dismisses the dialog whichever button was pressed.
 */
package com.melvotec.qujingjia.ui.activity.home;

import com.melvotec.qujingjia.views.SlideDialog;

class BidPriceConfirmListener implements SlideDialog.OnButtonClickListener {
    final BidPriceActivity activity;

    BidPriceConfirmListener(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SlideDialog dialog, int button, Object extra) {
        if (button == -1) {
            activity.shareRegistPage();
        }
        dialog.dismiss();
    }
}
