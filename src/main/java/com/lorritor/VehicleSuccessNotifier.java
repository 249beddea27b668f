/*
 * Main-thread runnable that clears loading and delivers the front-side vehicle OCR reply, whatever
 * its success flag, to the uploader callback's onFrontSuccess.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class VehicleSuccessNotifier
implements Runnable {
    final BaseResponse response;
    final VehicleFrontOcrTask owner;

    VehicleSuccessNotifier(VehicleFrontOcrTask vehicleFrontOcrTask, BaseResponse baseResponse) {
        this.owner = vehicleFrontOcrTask;
        this.response = baseResponse;
    }

    @Override
    public void run() {
        this.owner.controller.callback.setLoading(false);
        this.owner.controller.callback.onFrontSuccess(this.response);
    }
}
