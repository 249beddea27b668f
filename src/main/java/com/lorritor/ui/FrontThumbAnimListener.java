package com.lorritor.ui;

import android.widget.ImageView;

/** The vehicle licence's back photo reached its thumbnail (animateToFrontPreview's end). */
class FrontThumbAnimListener extends ThumbnailAnimatorListener {
    FrontThumbAnimListener(OCRVehicleFragment fragment, ImageView target) {
        super(target, fragment.backBitmap, fragment.floatLayout);
    }
}
