/*
 * Handles the sign-in reply from EarnPointsPresenter.signIn. The server's message is shown for any
 * code. On code 1 the sign control is enabled and the points reward list reloads with its loading
 * indicator, using the stored token and page "1". A server error or a network failure disables the
 * sign control, hides loading and shows the failure text.
 */
package com.melvotec.qujingjia.presenter.earnpoints;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class SignCallback implements ResponseCallback<CommonResult2> {
    final EarnPointsPresenter presenter;
    final String token;

    SignCallback(EarnPointsPresenter presenter, String token) {
        this.presenter = presenter;
        this.token = token;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        CommonResult2 result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            if (result.getCode() == 1) {
                presenter.view.showMessage(result.getMessage());
                presenter.view.setSignEnabled(true);
                // Passing true makes JifenRewardCallback show its own loading and report failures;
                // hideLoading above has already run, so the sign-in indicator ends before this one
                // starts.
                presenter.loadJifenRewards(true,"sign", token, "1");
            } else {
                presenter.view.showMessage(result.getMessage());
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.setSignEnabled(false);
            presenter.view.hideLoading();
            presenter.view.showMessage(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.setSignEnabled(false);
            presenter.view.hideLoading();
            presenter.view.showMessage(networkFailureMsg);
        }
    }
}
