/*
 * Shows the user's settings from a config-load reply, or a failed state on a server error or
 * network failure. Loading, shown by UserConfigPresenter.loadUserConfig, is hidden on every path,
 * and each screen call needs a non-null view.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.UserConfigResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class UserConfigCallback implements ResponseCallback<UserConfigResult> {
    final UserConfigPresenter presenter;

    UserConfigCallback(UserConfigPresenter userConfigPresenter) {
        super();
        presenter = userConfigPresenter;
    }

    @Override
    public void onResponse(Call<UserConfigResult> call, Response<UserConfigResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        UserConfigResult commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));
        // Unlike the other load callbacks, this one does not check the reply's code; any body is
        // passed whole to showUserConfig after showContent.
        if (presenter.view != null) {
            presenter.view.showContent();
            presenter.view.showUserConfig(commonResult);
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // The failed state gets an empty message, so errorMsg is not shown.
            presenter.view.showLoadFailed("");
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showLoadFailed("");

        }
    }
}
