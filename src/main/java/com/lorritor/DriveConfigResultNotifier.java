/*
 * Main-thread runnable that forwards the configuration reply to the drive callback's onConfig.
 * Unlike the OCR notifiers, it leaves the loading state as it is.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class DriveConfigResultNotifier
implements Runnable {
    final BaseResponse response;
    final DriveConfigQueryTask owner;

    DriveConfigResultNotifier(DriveConfigQueryTask driveConfigQueryTask, BaseResponse baseResponse) {
        this.owner = driveConfigQueryTask;
        this.response = baseResponse;
    }

    @Override
    public void run() {
        this.owner.controller.callback.onConfig(this.response);
    }
}
