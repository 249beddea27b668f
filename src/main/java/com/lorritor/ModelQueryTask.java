/*
 * Runs on a worker thread: sends the device model and the OCR component's clarity level to the
 * model-config query, then posts the response through ModelQueryCallback.
 */
package com.lorritor;

import android.os.Build;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.QueryConfigBean;

import com.google.gson.Gson;

class ModelQueryTask implements Runnable {
    final CardSession session;

    ModelQueryTask(CardSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        try {
            QueryConfigBean configBean = new QueryConfigBean();
            configBean.body.model = Build.MODEL;
            // The level is sent as a string, for example "2" for level 2; ocrComponent is set only
            // by the second CardSession constructor.
            configBean.body.level = String.valueOf(this.session.ocrComponent.getClarityLevel());
            String request = new Gson().toJson(configBean);
            BaseResponse response = ApiClient.INSTANCE.queryModelConfig(this.session.activity, request);
            this.session.mainHandler.post(new ModelQueryCallback(this, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
