package com.lorritor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/** The back photo reached its thumbnail: shown there, the floating copy put back. */
class FlyToBackListener extends AnimatorListenerAdapter {
    final OcrFragment fragment;
    final ImageView target;

    FlyToBackListener(OcrFragment fragment, ImageView target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setImageBitmap(fragment.backPhoto);
        ThumbnailAnimatorListener.resetFloat(fragment.floatLayout);
    }
}
