/*
 * Reports the reply to YouDunPresenter.verifyIdentity only as text. A success code shows the
 * result string and any other code shows the server message, both through showMessage. Server and
 * network errors also close the loading and show their text, so the view gets no separate success
 * call and cannot tell the outcomes apart by method.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.home.YouDunEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class YouDunVerifyCallback implements ResponseCallback<YouDunEntityResult> {

    final YouDunPresenter presenter;

    YouDunVerifyCallback(YouDunPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<YouDunEntityResult> call, Response<YouDunEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }

        YouDunEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            if (result.getCode() == 1) {
                // On success getResult() is itself a string and is shown as it is.
                presenter.view.showMessage(result.getResult());
            } else {
                presenter.view.showMessage(result.getMessage());
            }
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
