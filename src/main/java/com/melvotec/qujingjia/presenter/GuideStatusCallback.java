/*
 * Receives the guide-status reply for a GuideStatusPresenter. On code 1 it shows content and
 * passes the result to showGuideStatus. The view is looked up through the presenter on each call,
 * so a view set to null after the request was sent gets nothing beyond the log line.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.GuideStatusResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Uses the hideLoading and showLoadFailed pair: every failure swaps the page to the load-failed
 * layout.
 */
class GuideStatusCallback implements ResponseCallback<GuideStatusResult> {
    /**
     * May also be a UserInfoPresenter, because it inherits loadGuideStatus, which passes this.
     */
    final GuideStatusPresenter presenter;

    GuideStatusCallback(GuideStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GuideStatusResult> call, Response<GuideStatusResult> response) {
        if (presenter.view != null) {
            // Hiding runs before the body is read, so the indicator clears whatever the code turns
            // out to be.
            presenter.view.hideLoading();
        }
        GuideStatusResult responseObj = response.body();
        // Logging comes before the view check, so the reply is logged even with no view attached.
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        if (presenter.view != null) {
            // Any code other than 1 swaps to the load-failed layout with an empty message. Only code 1
            // shows content.
            if (!(responseObj.getCode() == 1)) {
                presenter.view.showLoadFailed("");
            }else {
                presenter.view.showContent();
                presenter.view.showGuideStatus(responseObj.getResult());
            }
        }
    }

    /**
     * The error code and text are dropped; the view gets only the empty-message failed layout.
     */
    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showLoadFailed("");
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showLoadFailed("");
        }
    }
}
