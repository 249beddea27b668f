/*
 * Handles the VIP-info reply for VipInfoPresenter.loadVipInfo. Code 1 swaps to content and passes
 * the result to showVipInfo. A non-1 code, a server error and a network failure each switch to the
 * error layout with an empty message, so no server text is shown. Loading is hidden first when a
 * view is present, and the reply is logged even without one.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.VipInfoEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class VipInfoCallback implements ResponseCallback<VipInfoEntityResult> {
    final VipInfoPresenter presenter;

    VipInfoCallback(VipInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<VipInfoEntityResult> call, Response<VipInfoEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        VipInfoEntityResult responseObj = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        if (presenter.view != null) {
            if (!(responseObj.getCode() == 1)) {
                presenter.view.showError("");
            }else {
                // Content is shown before the data is handed over.
                presenter.view.showContent();
                presenter.view.showVipInfo(responseObj.getResult());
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
