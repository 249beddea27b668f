/*
 * Handles the end of the flip-in animation that CbFlipRunnable starts on priceTv8 by calling the
 * activity's delayedRefresh with a flag that says whether every item has been counted.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.animation.Animation;

class CbFlipEndListener implements Animation.AnimationListener {
    final CbFlipRunnable runnable;

    CbFlipEndListener(CbFlipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        boolean finished;
        // Only an exact match finishes: with 6 items a counter of 6 gives true, and 5 or 7 gives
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
