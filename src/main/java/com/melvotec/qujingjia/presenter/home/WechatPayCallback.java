/*
 * Passes the reply to PaymentPresenter's submitPayment request to its view as a prepared payment,
 * hiding the loading indicator first on every path. Its handling matches WechatPrepareCallback
 * step for step; only the presenter method that creates it differs.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.model.bean.home.WechatPrepareEntityResult;
import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class WechatPayCallback implements ResponseCallback<WechatPrepareEntityResult> {

    final PaymentPresenter presenter;

    WechatPayCallback(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<WechatPrepareEntityResult> call, Response<WechatPrepareEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        WechatPrepareEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        // The result is handed to onPayPrepared whatever the reply code, so the view must judge
        // success. An error or network failure instead hides the indicator and shows the message
        // it carries.
        if (presenter.view != null) {
            presenter.view.onPayPrepared(result.getResult());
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
