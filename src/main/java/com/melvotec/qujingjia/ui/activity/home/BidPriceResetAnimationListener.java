/*
 * When the animation ends, picks the next prompt and puts the bid screen back into a state where
 * another bid can be made.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

class BidPriceResetAnimationListener implements Animation.AnimationListener {

    final BidPriceActivity activity;

    BidPriceResetAnimationListener(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //有优惠券价格时弹优惠券框，否则添加引导积分
        if (activity.bidResult.getResult().getShowCouponType() != 0) {
            if (TextUtils.isEmpty(activity.bidResult.getResult().getCouponPrice())) {
                activity.addGuideJifen();
            } else {
                activity.showCouponDialog();
            }
        } else {
            activity.addGuideJifen();
        }
        // Hides the result and success layouts, then hides and empties all ten price views, so the
        // next flip sequence starts from blank cells.
        activity.bidResultRl.setVisibility(View.GONE);
        activity.bidSuccessLl.setVisibility(View.GONE);
        activity.priceTv1.setVisibility(View.INVISIBLE);
        activity.priceTv2.setVisibility(View.INVISIBLE);
        activity.priceTv3.setVisibility(View.INVISIBLE);
        activity.priceTv4.setVisibility(View.INVISIBLE);
        activity.priceTv5.setVisibility(View.INVISIBLE);
        activity.priceTv6.setVisibility(View.INVISIBLE);
        activity.priceTv7.setVisibility(View.INVISIBLE);
        activity.priceTv8.setVisibility(View.INVISIBLE);
        activity.priceTv9.setVisibility(View.INVISIBLE);
        activity.priceTv10.setVisibility(View.INVISIBLE);
        // The price views use INVISIBLE and keep their layout space, while the hint and coupon
        // text use GONE and collapse.
        activity.priceListHintTv.setVisibility(View.GONE);
        activity.couponTv.setVisibility(View.GONE);
        activity.priceTv1.setText("");
        activity.priceTv2.setText("");
        activity.priceTv3.setText("");
        activity.priceTv4.setText("");
        activity.priceTv5.setText("");
        activity.priceTv6.setText("");
        activity.priceTv7.setText("");
        activity.priceTv8.setText("");
        activity.priceTv9.setText("");
        activity.priceTv10.setText("");
        // Re-enables the bid button and sets its background to #f10215 as the last step of the
        // reset.
        activity.bidPriceBtn.setClickable(true);
        activity.bidPriceBtn.setBackgroundColor(Color.parseColor("#f10215"));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
