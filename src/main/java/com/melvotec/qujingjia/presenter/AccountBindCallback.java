/*
 * Handles the reply to an account-bind request for a WxauthPresenter, reading that presenter's
 * view field again in each callback, so a view cleared after sending gets no UI calls. When a view
 * is present, every outcome hides loading first. Code 1 shows the server message and then passes
 * the result to showAccountBindResult; every other outcome ends in a message only.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class AccountBindCallback implements ResponseCallback<CommonResult2> {
    /**
     * Owner whose view field is read at callback time rather than captured here.
     */
    final WxauthPresenter presenter;

    AccountBindCallback(WxauthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        CommonResult2 responseObj = response.body();
        // The reply is logged before the view check, so it is logged even when no view is
        // attached.
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        if (presenter.view == null) {
            return;
        }
        // Both branches show the server message; only code 1 also delivers the result.
        if (responseObj.getCode() == 1) {
            presenter.view.showMessage(responseObj.getMessage());
            presenter.view.showAccountBindResult(responseObj.getResult());
        } else {
            presenter.view.showMessage(responseObj.getMessage());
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
