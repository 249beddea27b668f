/*
 * When the third flip ends, calls delayedRefresh with true only if refreshCounter equals
 * cards.size(), e.g. a counter of 3 with three cards. The counter is read when the animation ends,
 * not when it began.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.animation.Animation;

class ThirdFlipEndListener implements Animation.AnimationListener {
    final ThirdFlipTask task;

    ThirdFlipEndListener(ThirdFlipTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        task.activity.delayedRefresh(task.activity.refreshCounter == task.cards.size());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
