package com.melvotec.qujingjia.ui.activity.mine;

import android.content.Intent;
import android.view.View;

class AlbumClickListener implements android.view.View.OnClickListener {
    final SetActivity activity;

    AlbumClickListener(SetActivity a) {
        activity = a;
    }

    /**
     * Opens the image picker with request code 1, then closes the photo dialog.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
        activity.photoDialog.dismiss();
    }
}
