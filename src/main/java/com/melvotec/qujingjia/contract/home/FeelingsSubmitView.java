/*
 * Extends LoadingView with callbacks for an uploaded file's url and for a proof-result string.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;

public interface FeelingsSubmitView extends LoadingView {
    void showUploadedUrl(String url);
    void showProofResult(String result);
}
