/*
 * Uploads two images in sequence, sends both returned filenames for front-side recognition, and
 * posts one notifier through the session's mainHandler. Like the back task, it stamps lastTaskTime
 * with the current milliseconds and quietly drops any outcome once a newer task has replaced that
 * stamp. A successful response replaces the session's idResponse and copies its session_id into
 * AuthBuilder.PACKAGE_SESSION_ID and the activity's token.
 */
package com.lorritor;

import com.google.gson.Gson;
import android.graphics.Bitmap;

import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.IDResponse;
import com.lorritor.module.OcrFrontBean;
import com.lorritor.module.SendFileResponse;

import org.json.JSONObject;

class FrontUploadTask implements Runnable {
    Bitmap backBitmap;
    Bitmap frontBitmap;
    CardSession owner;

    FrontUploadTask(CardSession session, Bitmap bitmap, Bitmap bitmap2) {
        this.owner = session;
        this.frontBitmap = bitmap;
        this.backBitmap = bitmap2;
    }

    @Override
    public void run() {

        Long l = System.currentTimeMillis();
        this.owner.lastTaskTime = l;
        // A failed first upload stops here, before the second image is sent.
        BaseResponse baseResponse = this.owner.uploadBitmap(this.frontBitmap);
        if (!baseResponse.isSuccess()) {
            if (l.longValue() != this.owner.lastTaskTime) {
                return;
            }
            this.owner.mainHandler.post(new FrontFailureNotifier(this, baseResponse));
            return;
        }

        String frontResponse =   this.owner.gson.fromJson(baseResponse.toJson(), SendFileResponse.class).filename;


        // The second upload runs only after the first has succeeded; its failure is reported
        // through BackFailureNotifier2.
        BaseResponse baseResponse2 = this.owner.uploadBitmap(this.backBitmap);
        if (!baseResponse2.isSuccess()) {
            if (l.longValue() != this.owner.lastTaskTime) {
                return;
            }
            this.owner.mainHandler.post(new BackFailureNotifier2(this, baseResponse2));
            return;
        }
        String backResponse = new Gson().fromJson(baseResponse2.toJson(), SendFileResponse.class).filename;

        OcrFrontBean ocrFrontBean = new OcrFrontBean();

         /*身份证识别逻辑*/
        OcrFrontBean.RequstBody body = ocrFrontBean.body;
        // Always 0 here, unlike the back task, which sends the session's failCount.
        body.sdk_fail_times = 0;
        body.idcard_front_photo = frontResponse;
        body.idcard_portrait_photo = backResponse;
        body.hide_sensitive = owner.ocrComponent.getHideSensitive();
        ocrFrontBean.body.extension_info = owner.ocrComponent.getExtensionInfo();
        ocrFrontBean.body.sdk_expend_time = "" + owner.sessionListener.getElapsedTime();
        String r = owner.gson.toJson(ocrFrontBean);
        BaseResponse response = ApiClient.INSTANCE.recognizeFront(owner.activity, r,"1021");
        if (l.longValue() != owner.lastTaskTime) {
            return;
        }
        // A fresh resultJson is created only after the stale check, so a superseded task cannot
        // wipe the current result. The back task does not reset it.
        owner.resultJson = null;
        owner.resultJson = new JSONObject();

        owner.fillResultJson(response);
        if (response.isSuccess()) {
            owner.idResponse = owner.gson.fromJson(response.toJson(), IDResponse.class);
            AuthBuilder.PACKAGE_SESSION_ID = owner.idResponse.session_id;
            owner.activity.token= owner.idResponse.session_id;
            AuthBuilder.PACKAGE_SESSION_ID = owner.idResponse.session_id;
        } else if (!"700002".equals(response.getRet_msg())) {
            // Any failure except a ret_msg of "700002" increments failCount, which the back task
            // later reports.
            owner.failCount++;
        }
        this.owner.mainHandler.post(new FrontResultNotifier(this, response));
    }
}
