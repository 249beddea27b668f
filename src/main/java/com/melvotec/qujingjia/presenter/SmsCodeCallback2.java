/*
 * Handles the SMS-code reply for LoginPresenter2.sendVerifyCode. No path here calls hideLoading.
 * On code 1 it calls hideWxauthLoading and shows nothing else. A non-1 code shows the server
 * message, and server errors or network failures show their text.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class SmsCodeCallback2 implements ResponseCallback<CommonResult2> {
    final LoginPresenter2 presenter;

    SmsCodeCallback2(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        CommonResult2 responseObj = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        // The code is checked before the view null test, so the body is read even with no view
        // attached.
        if (responseObj.getCode() == 1) {
            if (presenter.view != null) {
                presenter.view.hideWxauthLoading();
            }
        } else if (presenter.view != null) {
            presenter.view.showMessage(responseObj.getMessage());
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.showMessage(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.showMessage(networkFailureMsg);
        }
    }
}
