/*
 * Main-thread runnable that clears loading and reports a failed front-side vehicle-licence upload
 * through the uploader callback's onFailure.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class VehicleFailureNotifier
implements Runnable {
    final BaseResponse response;
    final VehicleFrontOcrTask owner;

    VehicleFailureNotifier(VehicleFrontOcrTask vehicleFrontOcrTask, BaseResponse baseResponse) {
        this.owner = vehicleFrontOcrTask;
        this.response = baseResponse;
    }

    @Override
    public void run() {
        this.owner.controller.callback.setLoading(false);
        this.owner.controller.callback.onFailure(this.response);
    }
}
