/*
 * Handles the reply to BindMobilePresenter.sendSmsCode. Code 1 only hides the view's common
 * loading, and any other code, an error or a network failure shows a message. No path here calls
 * hideLoading, matching the request, which shows no loading.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class SendSmsCallback implements ResponseCallback<CommonResult2> {
    /**
     * Owning presenter; its view field is read when the reply arrives.
     */
    final BindMobilePresenter presenter;

    SendSmsCallback(BindMobilePresenter bindMobilePresenter) {
        super();
        presenter = bindMobilePresenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        CommonResult2 commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));
        // Success sends nothing to the view beyond hideCommonLoading; a rejected code shows the
        // reply's own message.
        if (commonResult.getCode() == 1) {
            if (presenter.view != null) {
                presenter.view.hideCommonLoading();
            }

        } else if (presenter.view != null) {
            presenter.view.showError(commonResult.getMessage());

        }

    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.showError(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.showError(networkFailureMsg);
        }
    }
}
