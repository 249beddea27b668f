/*
 * Completes a WeChat login for the login screen. A code-1 reply is treated as a finished login:
 * the reply's mobile becomes the crash reporter's user id, the login is stored, the view is told,
 * and the shared login hook runs with the stored user id. Codes 0 and 2 only reach the view, and
 * server errors or network failures hide loading and show their message.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.application.QDDApplication;
import com.melvotec.qujingjia.manager.LoginHelper;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the reply to LoginPresenter.wechatLogin. Codes 0, 1 and 2 are passed to the view, and
 * any other code is ignored.
 */
class WxauthLoginResultCallback implements ResponseCallback<WxauthResult> {
    final LoginPresenter presenter;

    WxauthLoginResultCallback(LoginPresenter loginPresenter) {
        super();
        presenter = loginPresenter;

    }

    @Override
    public void onResponse(Call<WxauthResult> call, Response<WxauthResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        WxauthResult commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));
        // Codes 0 and 2 take the same view call as code 1 but store nothing, so the view must tell
        // them apart by the reply's code.
        if (commonResult.getCode() == 0) {
            if (presenter.view != null) {
                presenter.view.showWxauthResult(commonResult);
            }
        } else if (commonResult.getCode() == 1) {
            //登录成功
            CrashReport.setUserId(commonResult.getMobile());
            UserManager.getInstance().saveLoginInfo(commonResult);
            if (presenter.view != null) {
                presenter.view.showWxauthResult(commonResult);
            }
            // Runs after saveLoginInfo and outside the view check, so the hook fires with the
            // stored user id even when the presenter has no view.
            LoginHelper.onLogin(QDDApplication.getInstance(), UserManager.getInstance().getUserId());

        } else if (commonResult.getCode() == 2) {
            if (presenter.view != null) {
                presenter.view.showWxauthResult(commonResult);
            }
        }


    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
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
