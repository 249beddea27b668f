/*
 * Posted by StrikeKoPriceDialog, this makes the dialog's image visible and plays the unzoom_in
 * animation on it. It reads the owner's package-level fields, so it must run after onCreate has
 * bound imageView.
 */
package com.melvotec.qujingjia.widget.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvotec.qujingjia.R;

class KoDialogShowRunnable implements Runnable {
    final StrikeKoPriceDialog  owner;

    KoDialogShowRunnable(StrikeKoPriceDialog owner) {
        this.owner = owner;
    }

    public void run() {
        Animation shake = AnimationUtils.loadAnimation(owner.context, R.anim.unzoom_in);

        owner.imageView.setVisibility(View.VISIBLE);
        owner.imageView.startAnimation(shake);
    }
}
