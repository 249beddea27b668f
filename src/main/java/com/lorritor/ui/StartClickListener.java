/*
 * Starts the liveness actions on the given fragment when its start button is clicked.
 */
package com.lorritor.ui;

import android.view.View;

/** The liveness start button. */
class StartClickListener implements View.OnClickListener {
    final LivenessFragment fragment;

    StartClickListener(LivenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startLiving();
    }
}
