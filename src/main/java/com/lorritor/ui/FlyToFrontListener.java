package com.lorritor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/** The front photo reached its thumbnail: shown there, the floating copy put back. */
class FlyToFrontListener extends AnimatorListenerAdapter {
    final OcrFragment fragment;
    final ImageView target;

    FlyToFrontListener(OcrFragment fragment, ImageView target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setImageBitmap(fragment.frontPhoto);
        ThumbnailAnimatorListener.resetFloat(fragment.floatLayout);
    }
}
