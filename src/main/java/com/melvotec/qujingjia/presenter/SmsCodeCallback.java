/*
 * Reports the outcome of a login SMS-code request. Code 1 only hides the view's WeChat loading
 * indicator, and a rejected code, an error or a network failure each show a message. Every screen
 * call is skipped when the presenter has no view.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the reply to LoginPresenter.sendSmsCode. That request shows no loading indicator.
 */
class SmsCodeCallback implements ResponseCallback<CommonResult2> {
    final LoginPresenter presenter;

    SmsCodeCallback(LoginPresenter loginPresenter) {
        super();
        presenter = loginPresenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        CommonResult2 commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));
        // Only code 1 is success; for example, code 0 shows commonResult.getMessage() through
        // showError.
        if (commonResult.getCode() == 1) {
            if (presenter.view != null) {
                presenter.view.hideWechatLoading();
            }

        } else if (presenter.view != null) {
            presenter.view.showError(commonResult.getMessage());

        }

    }

    @Override
    public void error(int code, String errorMsg) {
        // Server errors pass errorMsg through, while onFailure passes the network failure text.
        if (presenter.view != null) {
            presenter.view.showError(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.showError(networkFailureMsg);
        }
    }
}
