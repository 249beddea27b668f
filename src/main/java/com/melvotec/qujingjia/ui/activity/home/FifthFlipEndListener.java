/*
 * When the flip ends, calls delayedRefresh with true only if refreshCounter equals the size of the
 * task's items list, e.g. a counter of 5 with five items. The counter is read at the end of the
 * animation, so it counts every flip task run by then.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.animation.Animation;

class FifthFlipEndListener implements Animation.AnimationListener {
    final FirstFlipRunnable task;

    FifthFlipEndListener(FirstFlipRunnable task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        task.activity.delayedRefresh(task.activity.refreshCounter == task.items.size());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
