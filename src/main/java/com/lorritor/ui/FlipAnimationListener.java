package com.lorritor.ui;

import android.widget.ImageView;

/** The driving licence thumbnail's flip (see FlipAnimListener). */
class FlipAnimationListener extends FlipAnimListener {
    FlipAnimationListener(OCRDriveFragment fragment, ImageView view, int resId, float centerX, float centerY) {
        super(view, resId, centerX, centerY, () -> {
            fragment.animating = false;
            if (fragment.pendingAnimation) {
                fragment.pendingAnimation = false;
                fragment.resetLicenceImage();
            }
        });
    }
}
