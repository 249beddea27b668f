/*
 * For button value -1, opens MainActivity through its start helper with the arguments 10004 and an
 * empty string. The dialog is dismissed whichever button was pressed.
 */
package com.melvotec.qujingjia.ui.activity.home;

import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.views.SlideDialog;

class BidPriceLoginListener implements SlideDialog.OnButtonClickListener {
    final BidPriceActivity activity;

    BidPriceLoginListener(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SlideDialog dialog, int button, Object extra) {
        if (button == -1) {
            MainActivity.start(activity, 10004, "");
        }
        dialog.dismiss();
    }
}
