/*
 * When posted, shows priceTv10 with the flip_vertical_in animation after counting the step in the
 * activity's shared refreshCounter; EbFlipEndListener reports back to the activity once the flip
 * ends.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvotec.qujingjia.R;

import java.util.List;

class EbFlipRunnable implements Runnable {
    final BidPriceActivity activity;
    final List items;

    EbFlipRunnable(BidPriceActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // Incremented first so the end listener sees this step already counted when it compares
        // against the item count.
        activity.refreshCounter++;
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.flip_vertical_in);
        anim.setAnimationListener(new EbFlipEndListener(this));
        activity.priceTv10.setVisibility(View.VISIBLE);
        activity.priceTv10.startAnimation(anim);
    }
}
