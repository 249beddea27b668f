/*
 * Shows the address-form data returned for ActivityDetailPresenter's request on that presenter's
 * view, hiding the loading indicator before anything else on every path.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.model.bean.home.FillAddressEntityResult;
import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class FillAddressCallback implements ResponseCallback<FillAddressEntityResult> {

    final ActivityDetailPresenter presenter;

    FillAddressCallback(ActivityDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<FillAddressEntityResult> call, Response<FillAddressEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        FillAddressEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            // Only code 1 counts as success and leads to showContent and showFillAddress. Any
            // other code, like the error and failure paths, shows the error state with an empty
            // message, so neither the server's message nor the error text is shown.
            if (result.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showFillAddress(result.getResult());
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
