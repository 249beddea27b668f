/*
 * Completes a two-phase thumbnail flip. When the first rotation ends, the picture is swapped, and
 * a second rotation from 270 to 360 degrees about the Y axis runs for 300 ms around the same
 * centre. Each overload's done hook clears its screen's animating flag. If a reset was requested
 * during the flip, the hook runs that reset then, so resets wait for the flip.
 */
package com.lorritor.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.lorritor.util.Rotate3dAnimation;

/**
 * The first half of a thumbnail flip ended (edge on): the sample picture goes in and the flip
 * finishes; then the screen may run a reset that came in meanwhile.
 */
class FlipAnimListener implements Animation.AnimationListener {
    final ImageView view;
    final int resId;
    final float centerX;
    final float centerY;
    final Runnable done;

    FlipAnimListener(OcrFragment fragment, ImageView view, int resId, float centerX, float centerY) {
        this(view, resId, centerX, centerY, () -> {
            fragment.flipping = false;
            if (fragment.resetPending) {
                fragment.resetPending = false;
                fragment.resetFrontBackImage();
            }
        });
    }

    FlipAnimListener(OCRVehicleFragment fragment, ImageView view, int resId, float centerX, float centerY) {
        this(view, resId, centerX, centerY, () -> {
            fragment.animating = false;
            if (fragment.pendingReset) {
                fragment.pendingReset = false;
                fragment.resetFrontAnimation();
            }
        });
    }

    FlipAnimListener(OCRDriveFragment fragment, ImageView view, int resId, float centerX, float centerY) {
        this(view, resId, centerX, centerY, () -> {
            fragment.animating = false;
            if (fragment.pendingAnimation) {
                fragment.pendingAnimation = false;
                fragment.resetLicenceImage();
            }
        });
    }

    FlipAnimListener(ImageView view, int resId, float centerX, float centerY, Runnable done) {
        this.view = view;
        this.resId = resId;
        this.centerX = centerX;
        this.centerY = centerY;
        this.done = done;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setImageResource(resId);
        // The new picture starts edge-on at 270 degrees and turns to face the viewer at 360, which
        // hides the swap.
        Rotate3dAnimation rest = new Rotate3dAnimation(270, 360, centerX, centerY, 0f, Rotate3dAnimation.Y_AXIS, false);
        rest.setDuration(300);
        view.startAnimation(rest);
        // done runs right after the second half starts, not when it ends.
        done.run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
