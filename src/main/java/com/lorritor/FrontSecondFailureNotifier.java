/*
 * Main-thread runnable for a failed second-image upload in the front step. It clears loading, then
 * hands that upload reply to onFailure.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class FrontSecondFailureNotifier
implements Runnable {
    final BaseResponse response;
    final FrontDriveOcrTask owner;

    FrontSecondFailureNotifier(FrontDriveOcrTask frontDriveOcrTask, BaseResponse baseResponse) {
        this.owner = frontDriveOcrTask;
        this.response = baseResponse;
    }

    @Override
    public void run() {
        this.owner.controller.callback.setLoading(false);
        this.owner.controller.callback.onFailure(this.response);
    }
}
