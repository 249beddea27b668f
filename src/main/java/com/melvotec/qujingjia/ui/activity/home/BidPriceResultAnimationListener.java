/*
 * Holds a bid result and price list until the animation ends. It then passes the result's
 * showCouponType, the price list and the result's KO price info list to
 * activity.playResultAnimations. It ignores start and repeat events.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.animation.Animation;

import com.melvotec.qujingjia.model.bean.home.BidRandomEntityResult;

import java.util.List;

class BidPriceResultAnimationListener implements Animation.AnimationListener {
    final BidPriceActivity activity;
    final BidRandomEntityResult result;
    /**
     * A raw List that is passed on unchanged.
     */
    final List priceList;

    BidPriceResultAnimationListener(BidPriceActivity activity, BidRandomEntityResult result, List priceList) {
        this.activity = activity;
        this.result = result;
        this.priceList = priceList;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.playResultAnimations(result.getResult().getShowCouponType(), priceList, result.getResult().getKoPriceInfoList());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
