package com.lorritor.ui;

import android.view.View;

/** A back button of the SDK's screens (the name confirmation's: back to the card scan). */
class BackClickListener implements View.OnClickListener {
    final SuperActivity activity;

    BackClickListener(ConfirmFragment fragment) {
        this(fragment.activity);
    }

    BackClickListener(SuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
