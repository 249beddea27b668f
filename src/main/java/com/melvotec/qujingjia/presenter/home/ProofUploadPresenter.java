/*
 * Runs two requests for the proof view, each opening the plain loading, which its callback closes.
 * uploadText sends content through the image upload request and its result comes back through
 * showUploadedUrl. uploadProof submits a picture path, text and bill-lading id, and its result
 * comes back through showProofResult.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.home.FeelingsSubmitContract;
import com.melvotec.qujingjia.contract.home.FeelingsSubmitView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class ProofUploadPresenter extends PresenterBase implements
        FeelingsSubmitContract {
    FeelingsSubmitView view;

    private ApiRequests api;

    public ProofUploadPresenter(FeelingsSubmitView mView) {
        this.view = mView;
        api = new ApiRequests();
    }

    public void uploadText(String content, String extname) {
        if (view != null) {
            view.showLoading();
        }

        api.requestUploadImg(content, extname, new PageLoadCallback(this));
    }

    public void uploadProof(String token, String picPath, String content, String billLadingId) {
        if (view != null) {
            view.showLoading();
        }
        api.requestWriteFeelings(token, picPath, content, billLadingId, new DetailLoadCallback(this));
    }
}
