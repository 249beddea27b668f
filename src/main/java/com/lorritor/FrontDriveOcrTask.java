/*
 * Runs the front-side driving-licence step off the main thread. It uploads two images one after
 * the other, sends both filenames with side 0 to the OCR service, and stores the reply in the
 * controller. It stamps requestId with its start time and checks it after each network phase,
 * returning quietly if a newer task or invalidateRequest has changed it. A failure of either
 * upload goes to its own failure notifier, and the OCR reply goes to FrontSuccessNotifier.
 */
package com.lorritor;

import com.google.gson.Gson;
import android.graphics.Bitmap;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRDriveBean;
import com.lorritor.module.OCRDriveResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.util.LogUtil2;

class FrontDriveOcrTask
implements Runnable {
    final DriveLicenseOcrController controller;
    final Bitmap frontImage;
    final Bitmap backImage;

    FrontDriveOcrTask(DriveLicenseOcrController driveLicenseOcrController, Bitmap bitmap, Bitmap bitmap2) {
        this.controller = driveLicenseOcrController;
        this.frontImage = bitmap;
        this.backImage = bitmap2;
    }

    @Override
    public void run() {
        // This is the same stamp scheme as the back task. Because both write the one requestId,
        // whichever task started last wins.
        Long startTime = System.currentTimeMillis();
        this.controller.requestId = startTime;
        BaseResponse firstUpload = this.controller.buildRequest(this.frontImage);
        if (!firstUpload.isSuccess()) {
            // a newer request has replaced this one
            if (startTime.longValue() != this.controller.requestId) return;
            this.controller.handler.post(new FrontFirstFailureNotifier(this, firstUpload));
            return;
        }
        String firstFilename = new Gson().fromJson(firstUpload.toJson(), SendFileResponse.class).filename;
        // Reached only after the first upload succeeded, so a failed first upload never sends the
        // second image.
        BaseResponse secondUpload = this.controller.buildRequest(this.backImage);
        if (!secondUpload.isSuccess()) {
            if (startTime.longValue() != this.controller.requestId) return;
            this.controller.handler.post(new FrontSecondFailureNotifier(this, secondUpload));
            return;
        }
        String secondFilename = new Gson().fromJson(secondUpload.toJson(), SendFileResponse.class).filename;
        OCRDriveBean bean = new OCRDriveBean();
        // side 0 marks the front request; the back task sends 1.
        bean.body.side = 0;
        bean.body.driving_licence_photo = firstFilename;
        bean.body.driving_photo_get = secondFilename;
        String request = new Gson().toJson(bean);
        LogUtil2.debug(DriveLicenseOcrController.tag, "strRequest:::" + request);
        BaseResponse baseResponse = ApiClient.INSTANCE.ocrDrivingLicence(this.controller.activity, request);
        // Checked after the OCR call, so a late reply for a superseded request is neither recorded
        // nor posted.
        if (startTime.longValue() != this.controller.requestId) return;
        // Passing true makes saveResult start a fresh resultJson, which drops whatever an earlier
        // round had stored.
        DriveLicenseOcrController.recordResult(this.controller, baseResponse, true);
        LogUtil2.debug(DriveLicenseOcrController.tag, "font response " + baseResponse.toJson());
        this.controller.result.success = baseResponse.success;
        this.controller.result.errorcode = baseResponse.errorcode;
        this.controller.result.session_id = baseResponse.session_id;
        this.controller.result.message = baseResponse.message;
        if (baseResponse.isSuccess()) {
            OCRDriveResponse driveResponse = new Gson().fromJson(baseResponse.toJson(), OCRDriveResponse.class);
            LogUtil2.debug(DriveLicenseOcrController.tag, "run: fontResponse " + driveResponse.toString());
            this.controller.result.fontResponse = driveResponse.fontResponse;
        }
        // The counter moves after the result is stored. A ret_msg of "700002" leaves
        // frontRetryCount unchanged, and any other value, null included, raises it by one.
        if (!"700002".equals(baseResponse.getRet_msg())) {
            this.controller.frontRetryCount++;
        }
        // Posted whatever baseResponse.isSuccess returns. The callback must inspect the reply.
        this.controller.handler.post(new FrontSuccessNotifier(this, baseResponse));
    }

}
