/*
 * Delivers the back-side recognition response, successful or not, to the session listener after
 * hiding loading. The back upload task posts it through the session's mainHandler.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class BackResultNotifier implements Runnable {
    BaseResponse response;
    BackUploadTask owner;

    BackResultNotifier(BackUploadTask task, BaseResponse responseBean) {
        this.owner = task;
        this.response = responseBean;
    }

    @Override
    public void run() {
        this.owner.owner.sessionListener.showLoading(false);
        this.owner.owner.sessionListener.onBackResult(this.response);
    }
}
