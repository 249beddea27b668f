/*
 * Worker-thread runnable that asks the server for configuration keyed by the device model. It
 * wraps the reply in ErrorCallback and posts it to the presenter's main-thread handler.
 */
package com.lorritor;

import com.google.gson.Gson;
import android.os.Build;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.QueryConfigBean;

class BankConfigQueryTask
implements Runnable {
    final BankOcrPresenter owner;

    BankConfigQueryTask(BankOcrPresenter bankOcrPresenter) {
        this.owner = bankOcrPresenter;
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
            baseResponse = ApiClient.INSTANCE.queryConfig(this.owner.activity, request);
            this.owner.handler.post(new ErrorCallback(this, baseResponse));
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

}
