package com.lorritor;

import com.lorritor.module.BaseResponse;

/**
 * Runs on the main thread after the front image upload fails; clears loading before reporting the
 * failure.
 */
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
        DriveLicenseOcrController driveLicenseOcrController = this.owner.controller;
        driveLicenseOcrController.callback.setLoading(false);
        driveLicenseOcrController = this.owner.controller;
        driveLicenseOcrController.callback.onFailure(this.response);
    }
}
