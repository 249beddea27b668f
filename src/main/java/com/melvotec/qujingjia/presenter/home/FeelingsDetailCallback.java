/*
 * Displays one user-feelings entry on FeelingsDetailPresenter's view, hiding the loading indicator
 * first on every path. When the reply code is not 1, or on an error or a network failure, it shows
 * the error state with an empty message.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.model.bean.home.QueryUserFeelingsEntityResult;
import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class FeelingsDetailCallback implements ResponseCallback<QueryUserFeelingsEntityResult> {

    final FeelingsDetailPresenter presenter;

    FeelingsDetailCallback(FeelingsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<QueryUserFeelingsEntityResult> call, Response<QueryUserFeelingsEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        QueryUserFeelingsEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            if (result.getCode() == 1) {
                presenter.view.showContent();
                // Only the first record of the returned page is shown. The detail query reuses the
                // paged list request, so the entry shown is whichever the server puts at index 0.
                presenter.view.showFeelings(result.getResult().getRecord().get(0));
            } else {
                presenter.view.showError("");
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError("");
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError("");
        }
    }
}
