/*
 * Main-thread end of a quality check. A successful response is parsed into a QualityResponse and
 * delivered after loading is cleared. A failed one is reported through onFailure before loading is
 * cleared. Without a uiListener, neither case does anything.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.QualityResponse;

class QualityResultCallback implements Runnable {
    final BaseResponse response;

    final QualityUploadTask owner;

    QualityResultCallback(QualityUploadTask owner, BaseResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.response.isSuccess()) {
            QualityResponse qualityResponse = this.owner.session.gson.fromJson(this.response.toJson(), QualityResponse.class);
            if (this.owner.session.uiListener != null) {
                this.owner.session.uiListener.onLoading(false);
                this.owner.session.uiListener.onQualityResult(qualityResponse);
            }
        } else if (this.owner.session.uiListener != null) {
            this.owner.session.uiListener.onFailure(this.response);
            this.owner.session.uiListener.onLoading(false);
        }
    }
}
