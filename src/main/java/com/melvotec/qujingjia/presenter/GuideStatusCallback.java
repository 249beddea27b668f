package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.GuideStatusResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Uses the hideProgress and showErrorLayout pair instead of the hideLoading and showError pair
 * used by the other callbacks.
 */
class GuideStatusCallback implements ResponseCallback<GuideStatusResult> {
    final GuideStatusPresenter presenter;

    GuideStatusCallback(GuideStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GuideStatusResult> call, Response<GuideStatusResult> response) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
        GuideStatusResult responseObj = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        if (presenter.view != null) {
            // Any code other than 1 swaps to the error layout with an empty message. Only code 1
            // shows content.
            if (!(responseObj.getCode() == 1)) {
                presenter.view.showErrorLayout("");
            }else {
                presenter.view.showContentLayout();
                presenter.view.showGuideStatus(responseObj.getResult());
            }
        }
    }

    /**
     * Every failure path ends in the same error layout, so the screen never stays stuck on
     * progress.
     */
    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.showErrorLayout("");
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.showErrorLayout("");
        }
    }
}
