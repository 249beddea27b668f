/*
 * Fills PaymentPresenter's view with the pay channels from the channel request, first hiding the
 * full-page loading state that loadPayChannels showed. Unlike the other callbacks here, it does
 * not look at the reply code, and a missing body is treated like a missing result.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.model.bean.home.PayChannelEntityResult;
import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class PayChannelCallback implements ResponseCallback<PayChannelEntityResult> {

    final PaymentPresenter presenter;

    PayChannelCallback(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<PayChannelEntityResult> call, Response<PayChannelEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hidePageLoading();
        }
        PayChannelEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        // The reply is shown only when it carries a result, and only its pay types are passed to the
        // view.
        if (presenter.view != null) {
            if (result == null || result.getResult() == null) {
                presenter.view.showError("");
                return;
            }
            presenter.view.showContent();
            presenter.view.showPayTypes(result.getResult().getPayTypes());
        }
    }

    /**
     * Errors and network failures end the same way as a reply without a result: the page loading
     * state is hidden and the error state is shown with an empty message.
     */
    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hidePageLoading();
            presenter.view.showError("");
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hidePageLoading();
            presenter.view.showError("");
        }
    }
}
