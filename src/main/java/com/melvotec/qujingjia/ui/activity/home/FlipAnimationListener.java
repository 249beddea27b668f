/*
 * Waits for the couponTv flip-in animation to end and then calls the activity's showKoPriceDialog
 * with the list its FlipInRunnable holds. Start and repeat events are ignored.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener {

    final FlipInRunnable owner;

    FlipAnimationListener(FlipInRunnable flipInRunnable) {
        owner = flipInRunnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.activity.showKoPriceDialog(owner.items);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
