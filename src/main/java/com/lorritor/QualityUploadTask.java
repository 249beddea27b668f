/*
 * Quality check on a worker thread: uploads the bitmap at JPEG quality 100, asks checkCardQuality
 * about the uploaded filename and posts the answer to the main thread.
 */
package com.lorritor;

import android.graphics.Bitmap;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.QualityRequestBean;
import com.lorritor.module.SendFileResponse;
import com.lorritor.util.LogUtil2;

class QualityUploadTask implements Runnable {
    final Bitmap bitmap;

    final CardSession session;

    QualityUploadTask(CardSession session, Bitmap bitmap) {
        this.session = session;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public void run() {
        long start = System.currentTimeMillis();
        // Stamps the session. A later task or resetLastTaskTime changes lastTaskTime, after which
        // this task's failure and final result are dropped.
        this.session.lastTaskTime = start;
        BaseResponse uploadResponse = this.session.sendCompressedBitmap(this.bitmap, 100);
        LogUtil2.debug(CardSession.TAG, "uploadResponse " + uploadResponse.toJson());
        if (!uploadResponse.isSuccess()) {
            if (this.session.lastTaskTime == start) {
                this.session.mainHandler.post(new UploadFailCallback(this, uploadResponse));
                return;
            }
            return;
        }
        // Posted without checking the stamp, so onStart still fires for a task that has since been
        // replaced.
        this.session.mainHandler.post(new UploadStartCallback(this));
        SendFileResponse sendFileResponse = this.session.gson.fromJson(uploadResponse.toJson(), SendFileResponse.class);
        QualityRequestBean qualityRequestBean = new QualityRequestBean();
        qualityRequestBean.body.idcard_photo = sendFileResponse.filename;
        // This second network call runs even when the task has been replaced; only the posting of
        // its result is skipped.
        BaseResponse cardQuality = ApiClient.INSTANCE.checkCardQuality(this.session.context, this.session.gson.toJson(qualityRequestBean));
        LogUtil2.debug(CardSession.TAG, " cardQuality " + cardQuality.toJson());
        if (this.session.lastTaskTime == start) {
            this.session.mainHandler.post(new QualityResultCallback(this, cardQuality));
        }
    }
}
