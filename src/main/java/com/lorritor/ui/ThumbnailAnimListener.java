package com.lorritor.ui;

import android.widget.ImageView;

/** The vehicle licence's front photo reached its thumbnail. */
class ThumbnailAnimListener extends ThumbnailAnimatorListener {
    ThumbnailAnimListener(OCRVehicleFragment fragment, ImageView target) {
        super(target, fragment.frontBitmap, fragment.floatLayout);
    }
}
