/*
 * Runs the back-side vehicle-licence step on a worker thread. It posts the image through the
 * uploader, sends the returned filename with side 1 to the vehicle-licence OCR service, merges the
 * reply into the uploader, and posts a notifier to mainHandler. It writes its start time to the
 * uploader's timestamp and returns without notifying if that value has changed when a network call
 * returns.
 */
package com.lorritor;

import com.google.gson.Gson;
import android.graphics.Bitmap;
import android.util.Log;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRDriveBean;
import com.lorritor.module.OCRDriveResponse;
import com.lorritor.module.SendFileResponse;

class VehicleBackOcrTask
implements Runnable {
    final OcrUploader controller;
    final Bitmap image;

    VehicleBackOcrTask(OcrUploader ocrUploader, Bitmap bitmap) {
        this.controller = ocrUploader;
        this.image = bitmap;
    }

    @Override
    public void run() {
        Long startTime = System.currentTimeMillis();
        this.controller.timestamp = startTime;
        BaseResponse uploadResponse = this.controller.postImage(this.image);
        if (!uploadResponse.isSuccess()) {
            // a newer request has replaced this one
            if (startTime.longValue() != this.controller.timestamp) return;
            this.controller.mainHandler.post(new VehicleBackFailureNotifier(this, uploadResponse));
            return;
        }
        // The filename is read by turning the upload reply back into JSON and parsing it as
        // SendFileResponse.
        String filename = new Gson().fromJson(uploadResponse.toJson(), SendFileResponse.class).filename;
        OCRDriveBean bean = new OCRDriveBean();
        // This sets vehicle_licence_photo, whereas the driving-licence tasks fill
        // driving_licence_photo.
        bean.body.vehicle_licence_photo = filename;
        bean.body.side = 1;
        String request = new Gson().toJson(bean);
        Log.i(OcrUploader.tag, "back request json " + request);
        BaseResponse baseResponse = ApiClient.INSTANCE.ocrVehicleLicence(this.controller.activity, request);
        Log.i(OcrUploader.tag, "back response " + baseResponse.toJson());
        // Checked after the OCR call, so a reply for a superseded request changes nothing in the
        // uploader.
        if (startTime.longValue() != this.controller.timestamp) return;
        // step rises for any ret_msg other than "700002", before the merge.
        if (!"700002".equals(baseResponse.getRet_msg())) {
            this.controller.step++;
        }
        // Passes false as the front flag, as the driving-licence back task does with recordResult.
        this.controller.mergeResponse(baseResponse, false);
        this.controller.ocrResponse.success = baseResponse.success;
        this.controller.ocrResponse.errorcode = baseResponse.errorcode;
        this.controller.ocrResponse.session_id = baseResponse.session_id;
        this.controller.ocrResponse.message = baseResponse.message;
        if (baseResponse.isSuccess()) {
            OCRDriveResponse driveResponse = new Gson().fromJson(baseResponse.toJson(), OCRDriveResponse.class);
            Log.i(OcrUploader.tag, "run: backResponse " + driveResponse.toString());
            this.controller.ocrResponse.backResponse = driveResponse.backResponse;
        }
        // Posted even for a failed OCR reply, which the callback then receives in onBackSuccess.
        this.controller.mainHandler.post(new VehicleBackSuccessNotifier(this, baseResponse));
    }

}
