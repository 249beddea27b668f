/*
 * Handles the reply to loadBanner's JS URL request. The loading indicator is hidden first, the
 * body is logged as JSON, and the result goes to showBanner. A server error or a network failure
 * becomes a message to the view and a log line under the presenter's tag.
 */
package com.melvotec.qujingjia.presenter.earnpoints;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passes the whole CommonResult2 to the view whatever its code, unlike the list callbacks.
 */
class BannerCallback implements ResponseCallback<CommonResult2> {
    final EarnPointsPresenter presenter;

    BannerCallback(EarnPointsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        // Hiding runs before the body is read, so the indicator clears before any handling of the
        // result.
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        CommonResult2 result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            presenter.view.showBanner(result);
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.showMessage(errorMsg);
        }
        // presenter.tag is the presenter's runtime simple class name, so these lines log under
        // EarnPointsPresenter.
        Logger.logError(presenter.tag, "errorMsg=" + errorMsg);
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.showMessage(networkFailureMsg);
        }
        Logger.logError(presenter.tag, "networkFailureMsg=" + networkFailureMsg);
    }
}
