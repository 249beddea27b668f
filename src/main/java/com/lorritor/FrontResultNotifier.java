/*
 * Hands the front-side recognition response, success or failure, to the session listener's
 * onFrontResult after turning the loading indicator off.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class FrontResultNotifier implements Runnable {
    BaseResponse response;
    FrontUploadTask owner;

    FrontResultNotifier(FrontUploadTask task, BaseResponse response) {
        this.owner = task;
        this.response = response;
    }

    @Override
    public void run() {
        this.owner.owner.sessionListener.showLoading(false);
        this.owner.owner.sessionListener.onFrontResult(this.response);
    }
}
