/*
 * When posted, shows priceListHintTv with the flip_vertical_in animation; unlike the other flip
 * runnables it neither changes refreshCounter nor sets an end listener, so no delayedRefresh call
 * follows it.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvotec.qujingjia.R;

class FbFlipRunnable implements Runnable {
    final BidPriceActivity activity;

    FbFlipRunnable(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.flip_vertical_in);
        activity.priceListHintTv.setVisibility(View.VISIBLE);
        activity.priceListHintTv.startAnimation(anim);
    }
}
