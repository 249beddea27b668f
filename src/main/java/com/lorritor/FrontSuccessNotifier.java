/*
 * Main-thread runnable that clears loading and delivers the front OCR reply to onFrontSuccess,
 * whether or not that reply reports success.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class FrontSuccessNotifier
implements Runnable {
    final BaseResponse response;
    final FrontDriveOcrTask owner;

    FrontSuccessNotifier(FrontDriveOcrTask frontDriveOcrTask, BaseResponse baseResponse) {
        this.owner = frontDriveOcrTask;
        this.response = baseResponse;
    }

    @Override
    public void run() {
        this.owner.controller.callback.setLoading(false);
        this.owner.controller.callback.onFrontSuccess(this.response);
    }
}
