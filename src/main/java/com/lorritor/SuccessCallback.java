package com.lorritor;

import com.lorritor.module.BaseResponse;

/**
 * Clears loading, then hands the response to onSuccess through the presenter's handler.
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
        this.owner.owner.callback.setLoading(false);
        this.owner.owner.callback.onSuccess(this.response);
    }
}
