/*
 * Main-thread runnable for a failed first-image upload in the front step. It clears loading, then
 * hands that upload reply to onFailure.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class FrontFirstFailureNotifier
implements Runnable {
    final BaseResponse response;
    final FrontDriveOcrTask owner;

    FrontFirstFailureNotifier(FrontDriveOcrTask frontDriveOcrTask, BaseResponse baseResponse) {
        this.owner = frontDriveOcrTask;
        this.response = baseResponse;
    }

    @Override
    public void run() {
        this.owner.controller.callback.setLoading(false);
        this.owner.controller.callback.onFailure(this.response);
    }
}
