/*
 * On click, asks the activity to open the album; unlike the camera listener, it does not dismiss
 * pickDialog itself.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;

class WriteFeelingsSubmitListener implements View.OnClickListener {
    final WriteFeelingsActivity activity;

    WriteFeelingsSubmitListener(WriteFeelingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAlbum();
    }
}
