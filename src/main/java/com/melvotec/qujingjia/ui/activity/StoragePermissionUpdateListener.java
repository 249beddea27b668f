/*
 * Click handler for the app update prompt. If write access to external storage is not yet granted,
 * it asks for it with request code 10000. Otherwise it starts downloading the given version
 * through MainActivity. In the request branch no download starts here; the outcome arrives in the
 * activity's permission result callback under code 10000.
 */
package com.melvotec.qujingjia.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melvotec.qujingjia.model.bean.home.AppVersion;

class StoragePermissionUpdateListener implements View.OnClickListener {

    final MainActivity activity;
    final AppVersion version;

    StoragePermissionUpdateListener(MainActivity activity, AppVersion version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onClick(View v) {
        // The permission is checked on every click, so a grant made since the last click leads
        // straight to startDownload.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10000);
        } else {
            activity.startDownload(version);
        }
    }
}
