/*
 * Animation listener attached by SecondFlipRunnable. When the priceTv6 flip ends, it tells the
 * activity to schedule the next refresh and whether every item has been counted.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.animation.Animation;

class FlipEndListener  implements Animation.AnimationListener {
    final SecondFlipRunnable flipTask;

    FlipEndListener(SecondFlipRunnable flipTask) {
        this.flipTask = flipTask;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BidPriceActivity activity = flipTask.activity;
        // Passes true once refreshCounter equals the item count. For example, with 6 items and a
        // counter of 6 it passes true, and with a counter of 4 it passes false.
        activity.delayedRefresh(activity.refreshCounter == flipTask.items.size());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
