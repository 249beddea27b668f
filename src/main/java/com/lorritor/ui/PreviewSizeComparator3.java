package com.lorritor.ui;

import android.hardware.Camera;

import java.util.Comparator;

/** Smallest preview first, so the first 4:3 size of 640 or more is the one taken. */
class PreviewSizeComparator3 implements Comparator<Camera.Size> {
    final LivenessFragment fragment;

    PreviewSizeComparator3(LivenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Camera.Size a, Camera.Size b) {
        return a.width * a.height - b.width * b.height;
    }
}
