/*
 * A Runnable that turns off the loading indicator and then reports the failed response to the
 * session listener, reached through the front upload task's session; the front task posts it when
 * its second image upload fails.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class BackFailureNotifier2 implements Runnable {
    BaseResponse response;
    FrontUploadTask owner;

    BackFailureNotifier2(FrontUploadTask task, BaseResponse responseBean) {
        this.owner = task;
        this.response = responseBean;
    }

    @Override
    public void run() {
        this.owner.owner.sessionListener.showLoading(false);
        this.owner.owner.sessionListener.onUploadFailed(this.response);
    }
}
