/*
 * Main-thread step of a BankConfigQueryTask: hands its response to the owning object's callback
 * through onConfig.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class ErrorCallback implements Runnable {
    final BaseResponse response;

    final BankConfigQueryTask owner;

    ErrorCallback(BankConfigQueryTask owner, BaseResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.owner.callback.onConfig(this.response);
    }
}
