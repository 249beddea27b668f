/*
 * Handles the reply to adding a material from the product screen. It hides the loading indicator
 * first. On a code of 1 it shows content and passes the whole CommonResult2 to showDetailResult.
 * An error or a network failure shows its message through showError. A reply with any other code
 * only hides the indicator.
 */
package com.melvotec.qujingjia.d.shopping;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class ProductActionCallback implements ResponseCallback<CommonResult2> {
    /**
     * Its view field is read on every callback and checked for null before each UI call.
     */
    final ProductPresenter presenter;

    ProductActionCallback(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        CommonResult2 result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null ) {
            if ( result.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showDetailResult(result);
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError(networkFailureMsg);
        }
    }
}
