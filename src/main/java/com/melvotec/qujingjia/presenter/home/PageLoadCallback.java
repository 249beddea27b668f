/*
 * Handles the reply to ProofUploadPresenter.uploadText, which posts content and an extension name
 * through the image upload request. A success code shows the content and passes the result to
 * showUploadedUrl. A failure code, a server error or a network failure shows a message instead and
 * leaves the page as it was.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class PageLoadCallback implements ResponseCallback<CommonResult2> {

    final ProofUploadPresenter presenter;

    PageLoadCallback(ProofUploadPresenter presenter) {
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
            // Only code 1 calls showContent. The other paths keep whatever state the view was
            // already showing.
            if (result.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showUploadedUrl(result.getResult());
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
