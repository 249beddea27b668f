/*
 * When posted, shows priceTv9 with the flip_vertical_in animation and counts the step in the
 * activity's shared refreshCounter; DbFlipEndListener hands control back to the activity once the
 * flip ends.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvotec.qujingjia.R;

import java.util.List;

class DbFlipRunnable implements Runnable {
    final BidPriceActivity activity;
    final List items;

    DbFlipRunnable(BidPriceActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // Counted before the animation starts, so the end listener compares a total that already
        // includes this step.
        activity.refreshCounter++;
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.flip_vertical_in);
        anim.setAnimationListener(new DbFlipEndListener(this));
        activity.priceTv9.setVisibility(View.VISIBLE);
        activity.priceTv9.startAnimation(anim);
    }
}
