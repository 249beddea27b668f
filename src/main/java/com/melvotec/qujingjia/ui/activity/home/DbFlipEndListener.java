/*
 * Reports the end of the flip-in animation that DbFlipRunnable starts on priceTv9, telling the
 * activity through delayedRefresh whether its refreshCounter has reached the size of the
 * runnable's item list.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.animation.Animation;

class DbFlipEndListener implements Animation.AnimationListener {
    final DbFlipRunnable runnable;

    DbFlipEndListener(DbFlipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // True only on an exact match, for example a counter of 3 with 3 items.
        runnable.activity.delayedRefresh((runnable.activity.refreshCounter == runnable.items.size()));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
