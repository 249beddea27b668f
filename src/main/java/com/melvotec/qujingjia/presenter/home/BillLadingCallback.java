/*
 * Passes the bill-lading reply from ActivityDetailPresenter.loadBillLading straight to the view as
 * the whole result, leaving any code check to onBillLadingResult. Only the error paths call
 * hideLoading here. The success path does not close the loading that loadBillLading opened.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class BillLadingCallback implements ResponseCallback<CommonResult2> {

    final ActivityDetailPresenter presenter;

    BillLadingCallback(ActivityDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {

        CommonResult2 result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            presenter.view.onBillLadingResult(result);
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            // Server and network errors close the loading and show the text they carry.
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
