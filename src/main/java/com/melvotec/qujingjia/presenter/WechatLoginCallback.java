/*
 * Passes a WeChat token reply whole to the view's showWechatResult and leaves the code check to
 * the view. A server error or network failure hides loading, shows the message and resets
 * WxauthActivity.pendingAuthCode.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.WechatResult;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the reply to LoginPresenter.requestWechatToken, whose argument is the WeChat code.
 */
class WechatLoginCallback implements ResponseCallback<WechatResult> {
    /**
     * Its view field is read when the reply arrives.
     */
    final LoginPresenter presenter;

    WechatLoginCallback(LoginPresenter loginPresenter) {
        super();
        presenter = loginPresenter;
    }

    @Override
    public void onResponse(Call<WechatResult> call, Response<WechatResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        WechatResult commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));

        // Any reply body reaches showWechatResult, whatever its code.
        if (presenter.view != null) {
            presenter.view.showWechatResult(commonResult);
        }

    }

    @Override
    public void error(int code, String errorMsg) {
        // The reset runs before the view check, so it happens even when the presenter has no view;
        // successful replies leave the pending code untouched.
        WxauthActivity.pendingAuthCode = "";
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        WxauthActivity.pendingAuthCode = "";
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError(networkFailureMsg);
        }
    }
}
