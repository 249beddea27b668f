/*
 * Closes SetActivity's photo dialog when clicked, reading the dialog from the activity at click
 * time.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.view.View;

class SetActivityDismissClickListener implements android.view.View.OnClickListener {
    final SetActivity activity;

    SetActivityDismissClickListener(SetActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
    }
}
