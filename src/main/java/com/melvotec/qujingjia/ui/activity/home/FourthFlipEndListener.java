/*
 * When the fourth flip ends, calls delayedRefresh with true only if refreshCounter equals
 * cards.size(), e.g. a counter of 4 with four cards. The counter is read when the animation ends,
 * not when it began.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.animation.Animation;

class FourthFlipEndListener implements Animation.AnimationListener {
    final FourthFlipTask task;

    FourthFlipEndListener(FourthFlipTask task) {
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
