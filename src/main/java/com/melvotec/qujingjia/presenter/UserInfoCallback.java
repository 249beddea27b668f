/*
 * Handles the reply started by UserInfoPresenter.loadUserInfo, calling only the presenter's view2
 * field and not the inherited view. The whole reply goes to showGuideResult without a code check.
 * Server errors and network failures only hide loading and show nothing else.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class UserInfoCallback implements ResponseCallback<CommonResult2> {
    final UserInfoPresenter presenter;

    UserInfoCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        if (presenter.view2 != null) {
            presenter.view2.hideLoading();
        }
        CommonResult2 responseObj = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        if (presenter.view2 != null) {
            // Code and message reach the view inside the reply object.
            presenter.view2.showGuideResult(responseObj);
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view2 != null) {
            // The error text is not passed to the view.
            presenter.view2.hideLoading();
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view2 != null) {
            presenter.view2.hideLoading();
        }
    }
}
