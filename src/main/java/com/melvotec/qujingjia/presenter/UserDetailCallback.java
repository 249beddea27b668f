/*
 * Shows the user's details from a detail-load reply, with three outcomes: the details on code 1,
 * the reply's message on any other code, and a failed state on a server error or network failure.
 * Loading is hidden first on every path.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.UserDetailEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class UserDetailCallback implements ResponseCallback<UserDetailEntityResult> {
    final UserDetailPresenter presenter;
    UserDetailCallback(UserDetailPresenter userDetailPresenter) {
        super();
        presenter = userDetailPresenter;
    }

    @Override
    public void onResponse(Call<UserDetailEntityResult> call, Response<UserDetailEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        UserDetailEntityResult commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));
        if (presenter.view != null) {
            if (commonResult.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showUserDetail(commonResult.getResult());
            } else {
                // A rejected code calls neither showContent nor showLoadFailed; it only passes the
                // reply's message to showError, unlike error and onFailure.
                presenter.view.showError(commonResult.getMessage());
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // errorMsg is dropped here; the failed state gets an empty message.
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
