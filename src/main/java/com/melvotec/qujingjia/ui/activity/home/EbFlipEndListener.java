/*
 * Handles the end of the flip-in animation that EbFlipRunnable starts on priceTv10 by calling the
 * activity's delayedRefresh with a flag that says whether every item has been counted.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.animation.Animation;

class EbFlipEndListener implements Animation.AnimationListener {
    final EbFlipRunnable runnable;

    EbFlipEndListener(EbFlipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        boolean finished;
        // Only an exact match finishes: with 2 items a counter of 2 gives true, and 1 or 3 gives
        // false.
        if (runnable.activity.refreshCounter == runnable.items.size()) {
            finished = true;
        } else {
            finished = false;
        }
        runnable.activity.delayedRefresh(finished);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
