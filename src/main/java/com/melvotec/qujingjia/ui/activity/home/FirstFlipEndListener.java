/*
 * When the first flip ends, calls delayedRefresh with true only if refreshCounter equals
 * cards.size(), e.g. a counter of 1 with one card. The counter is read at the end of the
 * animation, so later flips already started are counted.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.animation.Animation;

class FirstFlipEndListener implements Animation.AnimationListener {
    final FirstFlipTask task;

    FirstFlipEndListener(FirstFlipTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //&.调用球翻转完之后下一步
        task.activity.delayedRefresh(task.activity.refreshCounter == task.cards.size());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
