/*
 * Worker-thread runnable that requests configuration for the current Build.MODEL on behalf of the
 * uploader. It posts the reply to mainHandler through VehicleConfigResultNotifier.
 */
package com.lorritor;

import com.google.gson.Gson;
import android.os.Build;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.QueryConfigBean;

class VehicleConfigQueryTask
implements Runnable {
    final OcrUploader controller;

    VehicleConfigQueryTask(OcrUploader ocrUploader) {
        this.controller = ocrUploader;
    }

    @Override
    public void run() {
        QueryConfigBean queryConfigBean;
        String request;
        BaseResponse baseResponse;
        try {
            queryConfigBean = new QueryConfigBean();
            queryConfigBean.body.config_key = Build.MODEL;
            request = new Gson().toJson(queryConfigBean);
            baseResponse = ApiClient.INSTANCE.queryConfig(this.controller.activity, request);
            this.controller.mainHandler.post(new VehicleConfigResultNotifier(this, baseResponse));
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

}
