/*
 * Posted by the back upload task when its image upload fails. On run it hides loading, then hands
 * the failed response to the session listener's onUploadFailed.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class BackPhotoFailureNotifier implements Runnable {
    BaseResponse response;
    BackUploadTask owner;

    BackPhotoFailureNotifier(BackUploadTask task, BaseResponse response) {
        this.owner = task;
        this.response = response;
    }

    @Override
    public void run() {
        this.owner.owner.sessionListener.showLoading(false);
        this.owner.owner.sessionListener.onUploadFailed(this.response);
    }
}
