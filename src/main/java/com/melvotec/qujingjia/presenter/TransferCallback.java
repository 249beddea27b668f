/*
 * Handles the reply to a points transfer by passing the request's type together with the full
 * reply to showGiftResult, leaving the code check to the view. The type string from transferPoints
 * is stored at construction and passed back alongside the reply. Server errors and network
 * failures hide loading and show their text.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class TransferCallback implements ResponseCallback<CommonResult2> {
    final TransferPresenter presenter;

    /**
     * The same string that transferPoints sent with requestGiftSubmit.
     */
    final String type;

    TransferCallback(TransferPresenter presenter, String type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        CommonResult2 responseObj = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        if (presenter.view != null) {
            // The reply goes through unchecked, so success and failure handling both live in the
            // view.
            presenter.view.showGiftResult(type, responseObj);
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
