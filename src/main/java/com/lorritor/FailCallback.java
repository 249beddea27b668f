/*
 * Main-thread step of OcrTask after a failed image upload: clears the presenter callback's loading
 * state, then reports the response through onFailure.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class FailCallback implements Runnable {
    final BaseResponse response;

    final OcrTask owner;

    FailCallback(OcrTask owner, BaseResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.owner.callback.setLoading(false);
        this.owner.owner.callback.onFailure(this.response);
    }
}
