/*
 * Passes the reply to a WeChat binding request to the view's showWxauthBindResult with no code
 * check, and shows the message from a server error or network failure.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the reply to WxauthPresenter.bindWechat. Every outcome hides the loading
 * indicator first.
 */
class WxauthLoginCallback implements ResponseCallback<WxauthResult> {
    /**
     * Owning presenter; the callback reads its view when the reply arrives and skips screen calls
     * when that view is null.
     */
    final WxauthPresenter presenter;
    WxauthLoginCallback(WxauthPresenter wxauthPresenter) {
        super();
        presenter = wxauthPresenter;
    }

    @Override
    public void onResponse(Call<WxauthResult> call, Response<WxauthResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        WxauthResult commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));

        // Unlike WxauthLoginResultCallback, this callback stores nothing for any code; the view
        // alone decides what the reply means.
        if (presenter.view != null) {
            presenter.view.showWxauthBindResult(commonResult);
        }

    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // errorMsg and networkFailureMsg are passed to showError as given.
            presenter.view.showError(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError(networkFailureMsg);
        }
    }
}
