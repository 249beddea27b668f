/*
 * Main-thread runnable that clears loading and hands the back-side vehicle OCR reply, successful
 * or not, to the uploader callback's onBackSuccess.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class VehicleBackSuccessNotifier
implements Runnable {
    final BaseResponse response;
    final VehicleBackOcrTask owner;

    VehicleBackSuccessNotifier(VehicleBackOcrTask vehicleBackOcrTask, BaseResponse baseResponse) {
        this.owner = vehicleBackOcrTask;
        this.response = baseResponse;
    }

    @Override
    public void run() {
        this.owner.controller.callback.setLoading(false);
        this.owner.controller.callback.onBackSuccess(this.response);
    }
}
