/*
 * Routes the coupon dialog's choice: opening a coupon starts CouponActivity for this activityId
 * with request code 10001, while declining calls addGuideJifen instead.
 */
package com.melvotec.qujingjia.ui.activity.home;

import com.melvotec.qujingjia.widget.dialog.CouponDialog;

class CouponSwitchListener implements CouponDialog.CouponClickListener {

    final BidPriceActivity activity;

    CouponSwitchListener(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCouponChoice(boolean open) {
        if (open) {
            CouponActivity.start(activity, activity.activityId, 10001);
        } else {
            activity.addGuideJifen();
        }
    }
}
