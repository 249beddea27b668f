/*
 * Builds the shared thumbnail animation listener for the front photo of each card screen. It hands
 * the target view, that screen's front image and its floating layout to ThumbnailAnimatorListener.
 */
package com.lorritor.ui;

import android.widget.ImageView;

/** The front photo reached its thumbnail (every card screen). */
class FrontThumbnailAnimatorListener extends ThumbnailAnimatorListener {
    /**
     * The front bitmap field is read when the listener is constructed, so it must already hold the
     * captured front image by then.
     */
    FrontThumbnailAnimatorListener(OCRBankFragment fragment, ImageView target) {
        super(target, fragment.frontBitmap, fragment.floatLayout);
    }

    FrontThumbnailAnimatorListener(OCRDriveFragment fragment, ImageView target) {
        super(target, fragment.frontBitmap, fragment.floatLayout);
    }

    FrontThumbnailAnimatorListener(OCRVehicleFragment fragment, ImageView target) {
        super(target, fragment.frontBitmap, fragment.floatLayout);
    }

    FrontThumbnailAnimatorListener(OcrFragment fragment, ImageView target) {
        super(target, fragment.frontPhoto, fragment.floatLayout);
    }
}
