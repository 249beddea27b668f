/*
 * Main-thread report of a failed quality-check upload: clears loading, then passes the response to
 * onFailure. Nothing happens when the session has no uiListener.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class UploadFailCallback implements Runnable {
    final BaseResponse response;

    final QualityUploadTask owner;

    UploadFailCallback(QualityUploadTask owner, BaseResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.session.uiListener != null) {
            this.owner.session.uiListener.onLoading(false);
            this.owner.session.uiListener.onFailure(this.response);
        }
    }
}
