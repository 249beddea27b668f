/*
 * Handles the reply to WxauthPresenter.fetchWechatToken. The whole reply goes to the view's
 * showWechatBind with no code check, while a server error or network failure shows a message and
 * resets WxauthActivity.pendingAuthCode.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.WechatResult;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class WechatCodeCallback implements ResponseCallback<WechatResult> {
    final WxauthPresenter presenter;

    WechatCodeCallback(WxauthPresenter wxauthPresenter) {
        super();
        presenter = wxauthPresenter;
    }

    @Override
    public void onResponse(Call<WechatResult> call, Response<WechatResult> response) {
        // Loading is hidden before the body is read, so every reply ends it.
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        WechatResult commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));

        if (presenter.view != null) {
            presenter.view.showWechatBind(commonResult);
        }

    }

    @Override
    public void error(int code, String errorMsg) {
        // The static pending code is set to the empty string only on the two failure paths, before
        // the view check. It is therefore reset even when there is no view, and a reply leaves it
        // as it was.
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
