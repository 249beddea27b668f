/*
 * Only closes the activity's pickDialog on click; pickDialog must be non-null when the click
 * arrives.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;

class WriteFeelingsDialogDismissListener implements View.OnClickListener {
    final WriteFeelingsActivity activity;

    WriteFeelingsDialogDismissListener(WriteFeelingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickDialog.dismiss();
    }
}
