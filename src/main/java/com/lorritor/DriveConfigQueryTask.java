/*
 * Worker-thread runnable that queries server configuration keyed by Build.MODEL for the
 * driving-licence controller. It posts the reply to the controller's main-thread handler through
 * DriveConfigResultNotifier.
 */
package com.lorritor;

import com.google.gson.Gson;
import android.os.Build;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.QueryConfigBean;

class DriveConfigQueryTask
implements Runnable {
    final DriveLicenseOcrController controller;

    DriveConfigQueryTask(DriveLicenseOcrController driveLicenseOcrController) {
        this.controller = driveLicenseOcrController;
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
            this.controller.handler.post(new DriveConfigResultNotifier(this, baseResponse));
            return;
        }
        catch (Exception exception) {
            return;
        }
    }

}
