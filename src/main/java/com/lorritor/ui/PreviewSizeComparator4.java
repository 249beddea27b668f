package com.lorritor.ui;

/** The vehicle licence scan's order of preview sizes: largest first, as the other card scans. */
class PreviewSizeComparator4 extends PreviewSizeComparator {
    PreviewSizeComparator4(OCRVehicleFragment fragment) {
        super(fragment);
    }
}
