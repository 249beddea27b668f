package com.lorritor.ui;

import android.widget.ImageView;

/** The back photo reached its thumbnail (bank card, driving licence). */
class BackThumbnailAnimatorListener extends ThumbnailAnimatorListener {
    BackThumbnailAnimatorListener(OCRBankFragment fragment, ImageView target) {
        super(target, fragment.backBitmap, fragment.floatLayout);
    }

    BackThumbnailAnimatorListener(OCRDriveFragment fragment, ImageView target) {
        super(target, fragment.backBitmap, fragment.floatLayout);
    }
}
