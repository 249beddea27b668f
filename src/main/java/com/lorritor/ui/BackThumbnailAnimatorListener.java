/*
 * Binds a ThumbnailAnimatorListener to one card screen's back bitmap and float layout, chosen by
 * constructor overload.
 */
package com.lorritor.ui;

import android.widget.ImageView;

/** The back photo reached its thumbnail (every card screen). */
class BackThumbnailAnimatorListener extends ThumbnailAnimatorListener {
    BackThumbnailAnimatorListener(OCRBankFragment fragment, ImageView target) {
        super(target, fragment.backBitmap, fragment.floatLayout);
    }

    BackThumbnailAnimatorListener(OCRDriveFragment fragment, ImageView target) {
        super(target, fragment.backBitmap, fragment.floatLayout);
    }

    BackThumbnailAnimatorListener(OCRVehicleFragment fragment, ImageView target) {
        super(target, fragment.backBitmap, fragment.floatLayout);
    }

    /**
     * The ID card screen keeps its back image in backPhoto rather than backBitmap.
     */
    BackThumbnailAnimatorListener(OcrFragment fragment, ImageView target) {
        super(target, fragment.backPhoto, fragment.floatLayout);
    }
}
