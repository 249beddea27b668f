/*
 * Turns the reply to a bill-of-lading list request into one of three view states: an empty state,
 * the list, or a failed state. Loading is hidden first on every path, and each screen call is
 * skipped when the presenter has no view.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.home.LadingListEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the reply to LadingListPresenter.getBillLadingList.
 */
class LadingListCallback implements ResponseCallback<LadingListEntityResult> {
    final LadingListPresenter presenter;

    LadingListCallback(LadingListPresenter ladingListPresenter) {
        super();
        presenter = ladingListPresenter;
    }

    @Override
    public void onResponse(Call<LadingListEntityResult> call, Response<LadingListEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        LadingListEntityResult commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));
        if (presenter.view != null) {
            // Only code 1 is read as success; any other code shows the failed state with an empty
            // message.
            if (commonResult.getCode() == 1) {
                // A successful reply with zero items shows the empty state with its fixed message
                // instead of an empty list, so from this callback showBillLadingList only gets at
                // least one item.
                if (commonResult.getResult().size() == 0) {
                    presenter.view.showEmpty("暂无提货单");
                } else {
                    presenter.view.showContent();
                    presenter.view.showBillLadingList(commonResult.getResult());
                }
            } else {
                presenter.view.showLoadFailed("");
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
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
