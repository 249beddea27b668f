/*
 * Runs the back-side driving-licence step on a worker thread. It uploads the image, sends the
 * returned filename with side 1 to the OCR service, stores the reply in the controller, and posts
 * a notifier to the main-thread handler. It writes its start time into requestId and drops its
 * outcome if that value changes before a network call returns. That way only the newest request
 * reaches the callback.
 */
package com.lorritor;

import com.google.gson.Gson;
import android.graphics.Bitmap;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRDriveBean;
import com.lorritor.module.OCRDriveResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.util.LogUtil2;

class BackDriveOcrTask
implements Runnable {
    final DriveLicenseOcrController controller;
    final Bitmap image;

    BackDriveOcrTask(DriveLicenseOcrController driveLicenseOcrController, Bitmap bitmap) {
        this.controller = driveLicenseOcrController;
        this.image = bitmap;
    }

    @Override
    public void run() {
        // The start time doubles as the request stamp. invalidateRequest writes -1, so a task
        // still in flight finds a mismatch and stays silent.
        Long startTime = System.currentTimeMillis();
        this.controller.requestId = startTime;
        BaseResponse uploadResponse = this.controller.buildRequest(this.image);
        if (!uploadResponse.isSuccess()) {
            // a newer request has replaced this one
            if (startTime.longValue() != this.controller.requestId) return;
            this.controller.handler.post(new BackFailureNotifier(this, uploadResponse));
            return;
        }
        // The upload reply is turned back into JSON and parsed as SendFileResponse to read the
        // stored filename.
        String filename = new Gson().fromJson(uploadResponse.toJson(), SendFileResponse.class).filename;
        OCRDriveBean bean = new OCRDriveBean();
        bean.body.driving_licence_photo = filename;
        bean.body.side = 1;
        String request = new Gson().toJson(bean);
        LogUtil2.debug(DriveLicenseOcrController.tag, "back request json " + request);
        BaseResponse baseResponse = ApiClient.INSTANCE.ocrDrivingLicence(this.controller.activity, request);
        LogUtil2.debug(DriveLicenseOcrController.tag, "back response " + baseResponse.toJson());
        // This check comes after the OCR call, so a reply that arrives after a newer request began
        // is neither recorded nor posted.
        if (startTime.longValue() != this.controller.requestId) return;
        // Any ret_msg other than "700002", including null, counts as an attempt. A null ret_msg is
        // safe here because equals is called on the literal.
        if (!"700002".equals(baseResponse.getRet_msg())) {
            this.controller.backRetryCount++;
        }
        // Passing false appends to the resultJson that the front step created, skipping the
        // "front" key.
        DriveLicenseOcrController.recordResult(this.controller, baseResponse, false);
        this.controller.result.success = baseResponse.success;
        this.controller.result.errorcode = baseResponse.errorcode;
        this.controller.result.session_id = baseResponse.session_id;
        this.controller.result.message = baseResponse.message;
        if (baseResponse.isSuccess()) {
            OCRDriveResponse driveResponse = new Gson().fromJson(baseResponse.toJson(), OCRDriveResponse.class);
            LogUtil2.debug(DriveLicenseOcrController.tag, "run: backResponse " + driveResponse.toString());
            this.controller.result.backResponse = driveResponse.backResponse;
        }
        // This is posted even when the OCR reply reports failure. onBackSuccess must therefore
        // check response.isSuccess itself.
        this.controller.handler.post(new BackSuccessNotifier(this, baseResponse));
    }

}
