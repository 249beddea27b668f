/*
 * Runs the front-side vehicle-licence step on a worker thread. It makes one image upload, then an
 * OCR call with side 0 and the uploaded filename, then a merge into the uploader and a main-thread
 * notification. The start time written to timestamp is compared after each network call, so a
 * superseded task stops without recording or posting anything.
 */
package com.lorritor;

import com.google.gson.Gson;
import android.graphics.Bitmap;
import android.util.Log;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRDriveBean;
import com.lorritor.module.OCRDriveResponse;
import com.lorritor.module.SendFileResponse;

class VehicleFrontOcrTask
implements Runnable {
    final OcrUploader controller;
    final Bitmap image;

    VehicleFrontOcrTask(OcrUploader ocrUploader, Bitmap bitmap) {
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
            this.controller.mainHandler.post(new VehicleFailureNotifier(this, uploadResponse));
            return;
        }
        // The filename comes from parsing the upload reply as SendFileResponse.
        String filename = new Gson().fromJson(uploadResponse.toJson(), SendFileResponse.class).filename;
        OCRDriveBean bean = new OCRDriveBean();
        bean.body.side = 0;
        bean.body.vehicle_licence_photo = filename;
        String request = new Gson().toJson(bean);
        Log.i(OcrUploader.tag, "strRequest:::" + request);
        BaseResponse baseResponse = ApiClient.INSTANCE.ocrVehicleLicence(this.controller.activity, request);
        // A late reply for a superseded request stops here, before any logging, merge or
        // notification.
        if (startTime.longValue() != this.controller.timestamp) return;
        Log.i(OcrUploader.tag, "font response " + baseResponse.toJson());
        // Passes true as the front flag, mirroring FrontDriveOcrTask's recordResult call.
        this.controller.mergeResponse(baseResponse, true);
        this.controller.ocrResponse.success = baseResponse.success;
        this.controller.ocrResponse.errorcode = baseResponse.errorcode;
        this.controller.ocrResponse.session_id = baseResponse.session_id;
        this.controller.ocrResponse.message = baseResponse.message;
        if (baseResponse.isSuccess()) {
            OCRDriveResponse driveResponse = new Gson().fromJson(baseResponse.toJson(), OCRDriveResponse.class);
            Log.i(OcrUploader.tag, "run: fontResponse " + driveResponse.toString());
            this.controller.ocrResponse.fontResponse = driveResponse.fontResponse;
        }
        // index rises for any ret_msg other than "700002", after the result is merged. For
        // example, a "700002" reply leaves it unchanged.
        if (!"700002".equals(baseResponse.getRet_msg())) {
            this.controller.index++;
        }
        // The success notifier is posted regardless of baseResponse.isSuccess.
        this.controller.mainHandler.post(new VehicleSuccessNotifier(this, baseResponse));
    }

}
