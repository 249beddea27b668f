/*
 * Handles the transfer-ID check for TransferPresenter.loadReceiverId. That method shows no loading
 * indicator, yet every path here calls hideLoading. Code 1 passes the result to showReceiverId,
 * and any other code shows the server message. Server errors and network failures only hide
 * loading and show nothing else.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.ReceiverIdEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class ReceiverIdCallback implements ResponseCallback<ReceiverIdEntityResult> {
    final TransferPresenter presenter;

    ReceiverIdCallback(TransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ReceiverIdEntityResult> call, Response<ReceiverIdEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        ReceiverIdEntityResult responseObj = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        if (presenter.view != null) {
            // Failure here surfaces the server's own message, unlike GiftInfoCallback's empty
            // showError.
            if (!(responseObj.getCode() == 1)) {
                presenter.view.showMessage(responseObj.getMessage());
            }else {
                presenter.view.showReceiverId(responseObj.getResult());
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        // The error code and text are not passed to the view.
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
    }
}
