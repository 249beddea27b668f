/*
 * Reports the outcome of AddressPresenter's address save to its view, hiding the loading indicator
 * first on every path.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class AddressCallback implements ResponseCallback<CommonResult2> {

    final AddressPresenter presenter;

    AddressCallback(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        CommonResult2 result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));

        // The whole reply body is handed to onAddressSaved without checking its code, so the view
        // decides what counts as success. The error and failure paths instead show the supplied
        // message text.
        if (presenter.view != null) {
            presenter.view.onAddressSaved(result);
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
