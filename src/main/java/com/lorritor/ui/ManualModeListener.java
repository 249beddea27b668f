package com.lorritor.ui;

import android.view.View;

/** The ID card toolbar's manual button: take the photo by hand. */
class ManualModeListener implements View.OnClickListener {
    final OcrFragment fragment;

    ManualModeListener(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTakePhotoClick(v);
    }
}
