package com.lorritor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * A card photo flew into its thumbnail (every card screen): the thumbnail shows
 * it and the floating copy goes back, hidden, to its place.
 */
class ThumbnailAnimatorListener extends AnimatorListenerAdapter {
    final ImageView target;
    final Bitmap photo;
    final View floatLayout;

    ThumbnailAnimatorListener(ImageView target, Bitmap photo, View floatLayout) {
        this.target = target;
        this.photo = photo;
        this.floatLayout = floatLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setImageBitmap(photo);
        resetFloat(floatLayout);
    }

    static void resetFloat(View floatLayout) {
        floatLayout.setVisibility(View.GONE);
        floatLayout.setTranslationX(0);
        floatLayout.setTranslationY(0);
        floatLayout.setScaleX(1);
        floatLayout.setScaleY(1);
    }
}
