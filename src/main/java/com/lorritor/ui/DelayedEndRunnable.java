package com.lorritor.ui;

import android.view.View;

/** After an action's result was shown: clears the tip of that action. */
class DelayedEndRunnable implements Runnable {
    final LivenessFragment fragment;

    DelayedEndRunnable(LivenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tipLongText.setVisibility(View.GONE);
    }
}
