/*
 * Turns the reply to a bill-of-lading detail request into view updates. The presenter shows
 * loading before the request, and each path here hides it, then shows either the detail or a
 * failed state. The callbacks read the presenter's view field when the reply arrives, so a null
 * view skips every screen call.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.home.BillLadingResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the reply to BillLadingPresenter.getBillLadingDetail.
 */
class BillLadingCallback implements ResponseCallback<BillLadingResult> {
    final BillLadingPresenter presenter;

    BillLadingCallback(BillLadingPresenter billLadingPresenter) {
        super();
        presenter = billLadingPresenter;
    }

    @Override
    public void onResponse(Call<BillLadingResult> call, Response<BillLadingResult> response) {
        // Loading is hidden before the body is read, so it ends whatever code the reply carries.
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        BillLadingResult commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));
        if (presenter.view != null) {
            // Only code 1 counts as success; any other code, such as 0, shows the failed state
            // with an empty message.
            if (commonResult.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showBillLading(commonResult.getResult());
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
