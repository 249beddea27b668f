/*
 * Runs as a Runnable that uploads the card's back image, sends the uploaded filename for back-side
 * recognition, and posts the outcome through the session's mainHandler. A millisecond timestamp
 * stored in the session's lastTaskTime marks the newest task, and a task whose stamp has been
 * overwritten drops its result silently. On success the back fields are merged into the session's
 * existing idResponse.
 */
package com.lorritor;

import com.google.gson.Gson;
import android.graphics.Bitmap;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.IDResponse;
import com.lorritor.module.OcrBackBean;
import com.lorritor.module.SendFileResponse;

class BackUploadTask implements Runnable {
    Bitmap bitmap;
    CardSession owner;

    BackUploadTask(CardSession session, Bitmap bitmap) {
        this.owner = session;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        // The stamp is taken before any network work; a later task overwrites lastTaskTime, which
        // lets this one tell it is stale.
        Long l = System.currentTimeMillis();
        this.owner.lastTaskTime = l;
        BaseResponse response1 = this.owner.uploadBitmap(this.bitmap);
        if (!response1.isSuccess()) {
            if (l.longValue() != this.owner.lastTaskTime) {
                return;
            }
            this.owner.mainHandler.post(new BackPhotoFailureNotifier(this, response1));
            return;
        }



        // The upload response is re-serialized and parsed as SendFileResponse only to pull out the
        // stored filename.
        String backResponse = this.owner.gson.fromJson(response1.toJson(), SendFileResponse.class).filename;

        /*身份证识别逻辑*/
        OcrBackBean ocrBackBean = new OcrBackBean();
        // Reports the session's failCount, which the front task raises, as sdk_fail_times.
        ocrBackBean.body.sdk_fail_times = owner.failCount;
        OcrBackBean.RequstBody body = ocrBackBean.body;
        body.idcard_back_photo = backResponse;
        body.extension_info = owner.ocrComponent.getExtensionInfo();
        ocrBackBean.body.sdk_expend_time = "" + owner.sessionListener.getElapsedTime();
        String r = owner.gson.toJson(ocrBackBean);
        BaseResponse response2 = ApiClient.INSTANCE.recognizeBack(owner.activity,r,"1021");
        // The stale check is repeated after the recognition call because that call blocks, and a
        // newer task may have started meanwhile.
        if (l.longValue() != owner.lastTaskTime) {
            return;
        }
        owner.fillResultJson(response2);
        if (response2.isSuccess()) {
            IDResponse rsp2 = new Gson().fromJson(response2.toJson(), IDResponse.class);
            // Only back-side fields are copied into the existing idResponse, so front-side data
            // from the earlier task is kept.
            owner.idResponse.issuing_authority = rsp2.issuing_authority;
            owner.idResponse.validity_period = rsp2.validity_period;
            owner.idResponse.idcard_back_photo = rsp2.idcard_back_photo;
            owner.idResponse.validity_period_expired = rsp2.validity_period_expired;
        } else if (!"700002".equals(response2.getRet_msg())) {
            owner.retryCount++;
        }
        this.owner.mainHandler.post(new BackResultNotifier(this, response2));
    }
}
