/*
 * Counts one more flip in the activity's shared refreshCounter, then makes priceTv4 visible and
 * starts flip_vertical_in on it. FourthFlipEndListener compares that counter with the size of
 * cards when the animation ends.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvotec.qujingjia.R;

import java.util.List;

//&.翻转第四个球
class FourthFlipTask implements Runnable {
    final BidPriceActivity activity;
    final List cards;

    FourthFlipTask(BidPriceActivity activity, List cards) {
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public void run() {
        // The counter is raised before the animation starts, so the end listener sees this flip
        // counted.
        activity.refreshCounter++;
        Animation flipAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.flip_vertical_in);
        flipAnimation.setAnimationListener(new FourthFlipEndListener(this));
        activity.priceTv4.setVisibility(View.VISIBLE);
        activity.priceTv4.startAnimation(flipAnimation);
    }
}
