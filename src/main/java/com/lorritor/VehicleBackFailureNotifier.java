/*
 * Main-thread runnable that clears the uploader callback's loading state and reports a failed
 * back-side vehicle-licence upload through onFailure.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class VehicleBackFailureNotifier
implements Runnable {
    final BaseResponse response;
    final VehicleBackOcrTask owner;

    VehicleBackFailureNotifier(VehicleBackOcrTask vehicleBackOcrTask, BaseResponse baseResponse) {
        this.owner = vehicleBackOcrTask;
        this.response = baseResponse;
    }

    @Override
    public void run() {
        this.owner.controller.callback.setLoading(false);
        this.owner.controller.callback.onFailure(this.response);
    }
}
