/*
 * Reports the end of the flip-in animation that BbFlipRunnable starts on priceTv7, telling the
 * activity through delayedRefresh whether its refreshCounter has reached the size of the
 * runnable's item list.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.animation.Animation;

class BbFlipEndListener implements Animation.AnimationListener {
    final BbFlipRunnable runnable;

    BbFlipEndListener(BbFlipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is true only on an exact match, so with 4 items a counter of 4 gives true while
        // 3 or 5 give false.
        runnable.activity.delayedRefresh((runnable.activity.refreshCounter == runnable.items.size()));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
