package com.lorritor;

import com.lorritor.module.BaseResponse;

/**
 * Clears loading, then hands the response to onResult through the presenter's handler.
 */
class SuccessCallback implements Runnable {
    final BaseResponse response;

    final OcrTask owner;

    SuccessCallback(OcrTask owner, BaseResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.owner.callback.onLoading(false);
        this.owner.owner.callback.onResult(this.response);
    }
}
