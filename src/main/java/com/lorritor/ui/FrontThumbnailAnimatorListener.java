package com.lorritor.ui;

import android.widget.ImageView;

/** The front photo reached its thumbnail (bank card, driving licence). */
class FrontThumbnailAnimatorListener extends ThumbnailAnimatorListener {
    FrontThumbnailAnimatorListener(OCRBankFragment fragment, ImageView target) {
        super(target, fragment.frontBitmap, fragment.floatLayout);
    }

    FrontThumbnailAnimatorListener(OCRDriveFragment fragment, ImageView target) {
        super(target, fragment.frontBitmap, fragment.floatLayout);
    }
}
