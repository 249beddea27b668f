package com.lorritor.ui;

import android.content.DialogInterface;
import android.view.View;

/** The ID card error dialog's OK: scan the same side again. */
class OkClickListener implements DialogInterface.OnClickListener {
    final OcrFragment fragment;

    OkClickListener(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.errorShown = false;
        fragment.floatLayout.setVisibility(View.GONE);
        fragment.resetFrontBackImage();
        fragment.resetEdgeState();
        fragment.resetCaptureState();
        fragment.autoScanEnabled = true;
    }
}
