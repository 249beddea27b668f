/*
 * Passes the result of AppVersionPresenter's version check to its view, and only when the reply
 * code is 1. No loading state is involved, since checkAppVersion shows none.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.model.bean.home.AppVersionResult;
import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class AppVersionCallback implements ResponseCallback<AppVersionResult> {

    final AppVersionPresenter presenter;

    AppVersionCallback(AppVersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<AppVersionResult> call, Response<AppVersionResult> response) {
        AppVersionResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (result.getCode() == 1) {
            if (presenter.view != null) {
                presenter.view.showAppVersion(result.getResult());
            }
        }
    }

    /**
     * Errors and network failures change nothing on the view, so a failed check is not seen by the
     * user.
     */
    @Override
    public void error(int code, String errorMsg) {
    }

    @Override
    public void onFailure(String networkFailureMsg) {
    }
}
