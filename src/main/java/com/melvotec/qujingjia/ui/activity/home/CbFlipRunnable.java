/*
 * When posted, shows priceTv8 with the flip_vertical_in animation after counting the step in the
 * activity's shared refreshCounter; CbFlipEndListener reports back to the activity once the flip
 * ends.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvotec.qujingjia.R;

import java.util.List;

class CbFlipRunnable implements Runnable {
    final BidPriceActivity activity;
    final List items;

    CbFlipRunnable(BidPriceActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // Incremented first so the end listener sees this step already counted when it compares
        // against the item count.
        activity.refreshCounter++;
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.flip_vertical_in);
        anim.setAnimationListener(new CbFlipEndListener(this));
        activity.priceTv8.setVisibility(View.VISIBLE);
        activity.priceTv8.startAnimation(anim);
    }
}
