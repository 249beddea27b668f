/*
 * Confirm handler for the gift dialog: on confirm it reads the user's token and the activity's
 * current giftNum, receiverId and verifyCode, and asks the activity's transfer presenter to move
 * the points.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.widget.dialog.GiftSubmitDialog;

class GiftConfirmListener implements GiftSubmitDialog.ConfirmClickListener {
    final GiftActivity activity;

    GiftConfirmListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.transferPresenter.transferPoints(UserManager.getInstance().getToken(), activity.giftNum, activity.receiverId, "1", activity.verifyCode);
    }
}
