package com.lorritor;

import com.lorritor.module.BaseResponse;

/**
 * Runs on the main thread after the back image upload fails; clears loading before reporting the
 * failure.
 */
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
        DriveLicenseOcrController driveLicenseOcrController = this.owner.controller;
        driveLicenseOcrController.callback.setLoading(false);
        driveLicenseOcrController = this.owner.controller;
        driveLicenseOcrController.callback.onFailure(this.response);
    }
}
