/*
 * Turns the reply to ActivityPresenter's detail request into calls on that presenter's view, which
 * is read afresh on each call and skipped when null. Every outcome hides the loading indicator
 * that loadActivity showed before anything else is shown.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class ActivityCallback implements ResponseCallback<CommonResult2> {

    final ActivityPresenter presenter;

    ActivityCallback(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        CommonResult2 result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            // Code 1 is the only success value: it shows the content and passes the result to
            // showGoodDetail. Any other code, like the error and failure paths below, shows the
            // error state with an empty message.
            if (result.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showGoodDetail(result.getResult());
            } else {
                presenter.view.showError("");
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError("");
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError("");
        }
    }
}
