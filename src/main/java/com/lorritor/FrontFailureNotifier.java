/*
 * Posted by the front upload task when the first image upload fails. On run it hides loading and
 * passes the failed response to onUploadFailed.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class FrontFailureNotifier implements Runnable {
    BaseResponse response;
    FrontUploadTask owner;

    FrontFailureNotifier(FrontUploadTask task, BaseResponse response) {
        this.owner = task;
        this.response = response;
    }

    @Override
    public void run() {
        this.owner.owner.sessionListener.showLoading(false);
        this.owner.owner.sessionListener.onUploadFailed(this.response);
    }
}
