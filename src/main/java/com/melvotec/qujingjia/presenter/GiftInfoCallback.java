/*
 * Turns the gift-info reply for TransferPresenter.loadGiftInfo into view state. Code 1 swaps to
 * content and passes the result to showGiftInfo. A non-1 code, a server error and a network
 * failure all end in showError with an empty string, so no server or network text reaches the
 * user. When a view is present, loading is hidden first on every path.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.GiftBaseInfoEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class GiftInfoCallback implements ResponseCallback<GiftBaseInfoEntityResult> {
    /**
     * Shared with ReceiverIdCallback and TransferCallback, which all read this presenter's single
     * view field.
     */
    final TransferPresenter presenter;

    GiftInfoCallback(TransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GiftBaseInfoEntityResult> call, Response<GiftBaseInfoEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        GiftBaseInfoEntityResult responseObj = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        if (presenter.view != null) {
            if (!(responseObj.getCode() == 1)) {
                presenter.view.showError("");
            }else {
                // showContent runs before showGiftInfo, so the content layout is in place when the
                // data arrives.
                presenter.view.showContent();
                presenter.view.showGiftInfo(responseObj.getResult());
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
