/*
 * When run, makes couponTv visible and plays flip_vertical_in on it. A FlipAnimationListener bound
 * to this runnable passes the stored items to showKoPriceDialog once that animation ends, so the
 * dialog follows the flip.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvotec.qujingjia.R;

import java.util.List;

class FlipInRunnable implements Runnable {

    final BidPriceActivity activity;
    final List items;

    FlipInRunnable(BidPriceActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.flip_vertical_in);
        animation.setAnimationListener(new FlipAnimationListener(this));
        activity.couponTv.setVisibility(View.VISIBLE);
        activity.couponTv.startAnimation(animation);
    }

}
