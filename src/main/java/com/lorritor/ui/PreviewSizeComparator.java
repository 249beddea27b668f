package com.lorritor.ui;

import android.hardware.Camera;

import java.util.Comparator;

/** Largest preview first, so a card scan takes the sharpest 4:3 size. */
class PreviewSizeComparator implements Comparator<Camera.Size> {
    PreviewSizeComparator(BaseFragment fragment) {
    }

    @Override
    public int compare(Camera.Size a, Camera.Size b) {
        return b.width * b.height - a.width * a.height;
    }
}
