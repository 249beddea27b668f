/*
 * Main-thread runnable that clears the loading state and passes the back-side OCR reply,
 * successful or not, to the drive callback's onBackSuccess.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class BackSuccessNotifier
implements Runnable {
    final BaseResponse response;
    final BackDriveOcrTask owner;

    BackSuccessNotifier(BackDriveOcrTask backDriveOcrTask, BaseResponse baseResponse) {
        this.owner = backDriveOcrTask;
        this.response = baseResponse;
    }

    @Override
    public void run() {
        this.owner.controller.callback.setLoading(false);
        this.owner.controller.callback.onBackSuccess(this.response);
    }
}
