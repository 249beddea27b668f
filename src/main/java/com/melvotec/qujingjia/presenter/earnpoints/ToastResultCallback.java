/*
 * Handles the ticket verification reply that redeemTicket starts after showing loading. Every
 * outcome hides that indicator: a response is logged as JSON and passed to showRedeemResult, while
 * a server error or a network failure shows its text through showMessage.
 */
package com.melvotec.qujingjia.presenter.earnpoints;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles ticket redeem results; the view receives the CommonResult2 whatever its code.
 */
class ToastResultCallback implements ResponseCallback<CommonResult2> {
    final EarnPointsPresenter presenter;

    ToastResultCallback(EarnPointsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        CommonResult2 result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            presenter.view.showRedeemResult(result);
        }
    }

    /**
     * The numeric code is not used; only the message reaches the view.
     */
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
