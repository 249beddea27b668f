/*
 * Runnable for the BidPriceActivity price animation. Each run counts one more refresh on the
 * activity, then reveals priceTv5 and plays the flip_vertical_in animation on it, with
 * FifthFlipEndListener handling the end of the animation.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvotec.qujingjia.R;

import java.util.List;

class FirstFlipRunnable  implements Runnable {
    final BidPriceActivity activity;
    final List items;

    FirstFlipRunnable(BidPriceActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // The counter is compared with the size of items by the end listeners to detect the final
        // flip.
        activity.refreshCounter++;
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.flip_vertical_in);
        animation.setAnimationListener(new FifthFlipEndListener(this));
        activity.priceTv5.setVisibility(View.VISIBLE);
        activity.priceTv5.startAnimation(animation);
    }
}
