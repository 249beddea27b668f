/*
 * Submits a liveness run in the background. It reads the best image file and uploads it; only if
 * that succeeds does it build a SuperBean with the uploaded filename, the recorded actions and
 * logs, and send it. The JSON reply reaches the fragment on the main thread.
 */
package com.lorritor.ui;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.lorritor.ApiClient;
import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.module.SuperBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Uploads the best face photo, then submits it with the actions done; the reply's session id is
 * what a following verify-compare uses (PHOTO_LIVING). The reply is the liveness result.
 */
class SubmitTask extends AsyncTask<Void, Void, String> {
    final LivenessFragment fragment;

    SubmitTask(LivenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(Void... voids) {
        BaseResponse upload;
        try {
            upload = ActionPhotoTask.upload(fragment.activity, Files.readAllBytes(new File(fragment.bestImagePath).toPath()));
        } catch (Exception e) {
            upload = new BaseResponse(BaseResponse.ResponseError.NETWORK_ERROR);
        }
        // A failed upload is returned as the result at once, and nothing is submitted.
        if (!upload.isSuccess()) return upload.toJson();
        SuperBean bean = new SuperBean();
        bean.body.living_photo = new Gson().fromJson(upload.toJson(), SendFileResponse.class).filename;
        // Copied under the list's own lock, so the list cannot change while it is being copied
        // into the request.
        synchronized (fragment.actions) {
            bean.body.actions = new ArrayList<>(fragment.actions);
        }
        bean.body.type_log = fragment.typeLog.toString();
        bean.body.duration_log = fragment.durationLog.toString();
        bean.body.notify_url = AuthBuilder.URL_NOTIFY;
        BaseResponse response = ApiClient.INSTANCE.livenessSubmit(fragment.activity, fragment.toJson(bean));
        if (response.isSuccess()) {
            // Stored only on success, so a failed submit leaves the earlier session id in place.
            AuthBuilder.PACKAGE_SESSION_ID = response.session_id;
        }
        return response.toJson();
    }

    @Override
    protected void onPostExecute(String result) {
        fragment.notifyResult(result);
    }
}
