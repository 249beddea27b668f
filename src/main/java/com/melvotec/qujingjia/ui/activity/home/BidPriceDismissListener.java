/*
 * Closes the slide dialog on any button click, ignoring which button was pressed and the extra
 * value; the stored activity is never used.
 */
package com.melvotec.qujingjia.ui.activity.home;

import com.melvotec.qujingjia.views.SlideDialog;

class BidPriceDismissListener implements SlideDialog.OnButtonClickListener {
    final BidPriceActivity activity;

    BidPriceDismissListener(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SlideDialog dialog, int button, Object extra) {
        dialog.dismiss();
    }
}
