/*
 * On click, starts a camera capture intent built from the activity's avatarPhotoPath, using
 * request code 0, and then closes the photo dialog.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.view.View;

import com.melvotec.qujingjia.utils.CameraIntentUtil;

class SetActivityPickClickListener implements android.view.View.OnClickListener {
    final SetActivity activity;

    SetActivityPickClickListener(SetActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(CameraIntentUtil.createCaptureIntent(activity, activity.avatarPhotoPath), 0);
        activity.photoDialog.dismiss();
    }
}
