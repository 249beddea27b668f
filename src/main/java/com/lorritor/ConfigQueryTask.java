/*
 * Runs on a worker thread: sends the device model as config_key to the config query and posts the
 * response to the main thread through ConfigQueryCallback.
 */
package com.lorritor;

import android.os.Build;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.QueryConfigBean;

import com.google.gson.Gson;

class ConfigQueryTask implements Runnable {
    final CardSession session;

    ConfigQueryTask(CardSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        try {
            QueryConfigBean configBean = new QueryConfigBean();
            configBean.body.config_key = Build.MODEL;
            String request = new Gson().toJson(configBean);
            BaseResponse response = ApiClient.INSTANCE.queryConfig(this.session.activity, request);
            this.session.mainHandler.post(new ConfigQueryCallback(this, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
