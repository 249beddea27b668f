/*
 * Handles the reply to a nickname update by passing the whole reply object to showCommonBind
 * without checking its code. The view therefore sees the code and message and decides how to
 * present them. Server errors and network failures instead hide loading and pass their text to
 * showMessage.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class NicknameCallback implements ResponseCallback<CommonResult2> {
    final NicknamePresenter presenter;

    NicknameCallback(NicknamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        CommonResult2 responseObj = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        if (presenter.view != null) {
            // The whole CommonResult2 goes to the view, success or not.
            presenter.view.showCommonBind(responseObj);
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
