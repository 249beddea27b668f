/*
 * Main-thread runnable that clears the loading state and then reports a failed back-side image
 * upload through the drive callback's onFailure.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class BackFailureNotifier
implements Runnable {
    final BaseResponse response;
    final BackDriveOcrTask owner;

    BackFailureNotifier(BackDriveOcrTask backDriveOcrTask, BaseResponse baseResponse) {
        this.owner = backDriveOcrTask;
        this.response = baseResponse;
    }

    @Override
    public void run() {
        this.owner.controller.callback.setLoading(false);
        this.owner.controller.callback.onFailure(this.response);
    }
}
