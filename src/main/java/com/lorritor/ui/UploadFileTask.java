/*
 * Reads a saved file into memory on a background thread, sends its bytes through
 * ActionPhotoTask.upload with the fragment's activity, and logs the path with the JSON form of the
 * answer.
 */
package com.lorritor.ui;

import android.os.AsyncTask;

import com.lorritor.util.LogUtil2;

import java.io.File;
import java.nio.file.Files;

/** Uploads a saved debug recording. */
class UploadFileTask extends AsyncTask<Void, Void, Void> {
    final LivenessFragment fragment;
    final String path;

    UploadFileTask(LivenessFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Any exception from reading or uploading is printed and swallowed, so the task returns
        // null whether or not the upload worked.
        try {
            LogUtil2.log("upload " + path + ": " + ActionPhotoTask.upload(fragment.activity, Files.readAllBytes(new File(path).toPath())).toJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
