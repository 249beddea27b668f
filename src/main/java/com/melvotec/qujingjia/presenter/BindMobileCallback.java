/*
 * Passes the reply to a change-mobile request to the view as a whole result and leaves the view to
 * judge its code. Server errors and network failures become a shown message.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class BindMobileCallback implements ResponseCallback<CommonResult2> {
    final BindMobilePresenter presenter;
    BindMobileCallback(BindMobilePresenter bindMobilePresenter) {
        super();
        presenter =bindMobilePresenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        // Hides the loading that BindMobilePresenter.bindMobile shows, before the body is read.
        if (presenter.view!=null){
            presenter.view.hideLoading();
        }
        CommonResult2 commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));
        if (presenter.view!=null){
            // There is no code check here, so both success and a server-side refusal reach
            // showCommonResult.
            presenter.view.showCommonResult(commonResult);
        }

    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view!=null){
            presenter.view.hideLoading();
            // error passes the server's message to showError, and onFailure passes the network
            // failure text.
            presenter.view.showError(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view!=null){
            presenter.view.hideLoading();
            presenter.view.showError(networkFailureMsg);
        }
    }

}
