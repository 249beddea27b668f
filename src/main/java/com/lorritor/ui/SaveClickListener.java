package com.lorritor.ui;

import android.view.View;

/** The debug button that saves the tracker's recording. */
class SaveClickListener implements View.OnClickListener {
    final LivenessFragment fragment;

    SaveClickListener(LivenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveVideoDebug();
    }
}
