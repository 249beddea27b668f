/*
 * Delivers a page of user feelings to FeelingsListPresenter's view, hiding the loading indicator
 * first on every path.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.model.bean.home.QueryUserFeelingsEntityResult;
import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class FeelingsListCallback implements ResponseCallback<QueryUserFeelingsEntityResult> {

    final FeelingsListPresenter presenter;

    FeelingsListCallback(FeelingsListPresenter presenter) {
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
            // A code of 1 passes the whole page result to showFeelingsList. Any other code, an
            // error or a network failure shows its message through showMessage. No path here calls
            // showContent or showError.
            if (result.getCode() == 1) {
                presenter.view.showFeelingsList(result.getResult());
            } else {
                presenter.view.showMessage(result.getMessage());
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showMessage(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showMessage(networkFailureMsg);
        }
    }
}
