/*
 * Handles the reply to PaymentPresenter's prepareWechatPay request, hiding the loading indicator
 * shown there before any other view call. Its steps are the same as WechatPayCallback's, so both
 * requests end in the view's onPayPrepared.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.model.bean.home.WechatPrepareEntityResult;
import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class WechatPrepareCallback implements ResponseCallback<WechatPrepareEntityResult> {

    final PaymentPresenter presenter;

    WechatPrepareCallback(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<WechatPrepareEntityResult> call, Response<WechatPrepareEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        WechatPrepareEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        // No reply code is checked before onPayPrepared. Errors and failures hide the indicator
        // and pass their message text to showMessage without calling onPayPrepared.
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
