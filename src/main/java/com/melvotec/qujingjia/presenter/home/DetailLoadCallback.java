/*
 * Handles the reply to ProofUploadPresenter.uploadProof, which sends a picture path, text and
 * bill-lading id. After the loading closes, a success code hands the result to showProofResult and
 * any other code shows the server message. Server and network errors also end as a message. With
 * the view set, every outcome reaches it either as a result or as text.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class DetailLoadCallback implements ResponseCallback<CommonResult2> {

    final ProofUploadPresenter presenter;

    DetailLoadCallback(ProofUploadPresenter presenter) {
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
            if (result.getCode() == 1) {
                presenter.view.showProofResult(result.getResult());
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
