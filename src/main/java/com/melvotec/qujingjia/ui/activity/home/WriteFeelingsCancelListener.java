/*
 * On click, opens the camera through the activity and then dismisses its pickDialog, which must
 * already exist because it is dismissed unconditionally.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;

class WriteFeelingsCancelListener implements View.OnClickListener {
    final WriteFeelingsActivity activity;

    WriteFeelingsCancelListener(WriteFeelingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        activity.pickDialog.dismiss();
    }
}
