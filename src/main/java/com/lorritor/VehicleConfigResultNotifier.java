/*
 * Main-thread runnable that passes the configuration reply to the uploader callback's onConfig
 * without changing the loading state.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class VehicleConfigResultNotifier
implements Runnable {
    final BaseResponse response;
    final VehicleConfigQueryTask owner;

    VehicleConfigResultNotifier(VehicleConfigQueryTask vehicleConfigQueryTask, BaseResponse baseResponse) {
        this.owner = vehicleConfigQueryTask;
        this.response = baseResponse;
    }

    @Override
    public void run() {
        this.owner.controller.callback.onConfig(this.response);
    }
}
