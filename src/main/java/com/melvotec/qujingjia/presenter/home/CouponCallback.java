/*
 * Shows the result of CouponPresenter's coupon request on its view, hiding the loading indicator
 * before any other view call on every path.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.model.bean.home.CouponResult;
import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class CouponCallback implements ResponseCallback<CouponResult> {

    final CouponPresenter presenter;

    CouponCallback(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CouponResult> call, Response<CouponResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        CouponResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            // A code of 1 shows the content and the coupon. Any other code shows the error state
            // and also the server's message. The error and failure paths below show only the error
            // state with an empty text and drop their own message.
            if (result.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showCoupon(result.getResult());
            } else {
                presenter.view.showError("");
                presenter.view.showMessage(result.getMessage());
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
