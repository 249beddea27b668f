/*
 * Completes a mobile-bind login for LoginPresenter2.bindMobile. On code 1 it tags crash reports
 * with the reply's mobile number, stores the login through UserManager, notifies the view and then
 * calls LoginHelper.onLogin with the stored user ID. This session work runs even when no view is
 * attached. A non-1 code, a server error or a network failure only hides loading and shows a
 * message.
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

class WechatLoginCallback2 implements ResponseCallback<WxauthResult> {
    final LoginPresenter2 presenter;

    WechatLoginCallback2(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<WxauthResult> call, Response<WxauthResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        WxauthResult responseObj = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        // The code is tested outside the view null check, so a successful login is persisted even
        // after the view is gone.
        if (responseObj.getCode() == 1) {
            // The Bugly crash reporter attaches this mobile number to later crash reports.
            CrashReport.setUserId(responseObj.getMobile());
            UserManager.getInstance().saveLoginInfo(responseObj);
            if (presenter.view != null) {
                presenter.view.showWxauthLogin(responseObj);
            }
            // saveLoginInfo runs first, so getUserId is read only after the new user is stored.
            LoginHelper.onLogin(QDDApplication.getInstance(), UserManager.getInstance().getUserId());
        } else if (presenter.view != null) {
            // On a non-1 code nothing is stored and onLogin is not called.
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
