/*
 * Handles a mobile-and-code login reply. On code 1 it records the user for crash reports, stores
 * the login, tells the view and then runs the shared login hook with the stored user id. Other
 * codes show the server's message, and errors and network failures hide loading and show their
 * text.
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
 * Handles the reply to LoginPresenter.login. The reply is read as a WxauthResult, the
 * same type the WeChat login uses.
 */
class MobileLoginCallback implements ResponseCallback<WxauthResult> {
    final LoginPresenter presenter;

    MobileLoginCallback(LoginPresenter loginPresenter) {
        super();
        presenter = loginPresenter;
    }

    @Override
    public void onResponse(Call<WxauthResult> call, Response<WxauthResult> response) {
        // Loading is hidden before the body is read, so it ends for every code.
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        WxauthResult commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));

        if (commonResult.getCode() == 1) {
            // The crash reporter's user id is the mobile number from the reply.
            CrashReport.setUserId(commonResult.getMobile());
            //登录成功
            UserManager.getInstance().saveLoginInfo(commonResult);
            presenter.view.showWxauthBind(commonResult);
            // getUserId is read only after saveLoginInfo has stored this reply.
            LoginHelper.onLogin(QDDApplication.getInstance(), UserManager.getInstance().getUserId());

        } else {
            presenter.view.showError(commonResult.getMessage());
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
