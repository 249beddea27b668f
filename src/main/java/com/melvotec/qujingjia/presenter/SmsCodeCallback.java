package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the reply to LoginPresenter.showPairResult. That request shows no loading indicator.
 */
class SmsCodeCallback implements ResponseCallback<CommonResult> {
    final LoginPresenter presenter;

    SmsCodeCallback(LoginPresenter loginPresenter) {
        super();
        presenter = loginPresenter;
    }

    @Override
    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
        CommonResult commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));
        // On code 1 the only step is hideWechatLoading. Any other code, error or failure shows a
        // message instead.
        if (commonResult.getCode() == 1) {
            if (presenter.view != null) {
                presenter.view.hideWechatLoading();
            }

        } else {
            presenter.view.showError(commonResult.getMessage());

        }

    }

    @Override
    public void error(int code, String errorMsg) {
        presenter.view.showError(errorMsg);
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        presenter.view.showError(networkFailureMsg);
    }
}
