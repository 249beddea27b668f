package com.lorritor.ui;

import android.view.View;

/** The name confirmation's back button: back to the card scan. */
class BackClickListener implements View.OnClickListener {
    final ConfirmFragment fragment;

    BackClickListener(ConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
