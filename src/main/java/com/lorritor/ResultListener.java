/*
 * Callback interface for a recognition flow: start, final result, a separate quality result,
 * loading-state changes and failure.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.QualityResponse;

public interface ResultListener {
    void onStart();

    void onResult(BaseResponse result);

    void onQualityResult(QualityResponse result);

    void onLoading(boolean busy);

    void onFailure(BaseResponse result);
}
