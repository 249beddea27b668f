/*
 * Runnable for the BidPriceActivity price animation. Each run counts one more refresh on the
 * activity, then reveals priceTv6 and plays flip_vertical_in on it. FlipEndListener then compares
 * the counter with the item count and asks the activity for the next refresh.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvotec.qujingjia.R;

import java.util.List;

class SecondFlipRunnable  implements Runnable {
    final BidPriceActivity activity;
    final List items;

    SecondFlipRunnable(BidPriceActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // Incremented before the animation starts, so FlipEndListener already sees this run
        // counted when it compares the counter with the item count.
        activity.refreshCounter++;
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.flip_vertical_in);
        animation.setAnimationListener(new FlipEndListener(this));
        activity.priceTv6.setVisibility(View.VISIBLE);
        activity.priceTv6.startAnimation(animation);
    }
}
