/*
 * Main-thread step of ModelQueryTask: delivers the model-config response to the session listener's
 * onQualityResult, whatever its outcome.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class ModelQueryCallback implements Runnable {
    final BaseResponse response;

    final ModelQueryTask owner;

    ModelQueryCallback(ModelQueryTask owner, BaseResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.session.sessionListener.onQualityResult(this.response);
    }
}
