/*
 * Handles the reply to a product search issued by ProductPresenter. The loading indicator is
 * hidden first. A code of 1 shows content and passes the result's payload to showDetail, while an
 * error or a network failure shows its message through showError. It holds no page number, so
 * unlike the paged list callbacks it never switches to the empty state.
 */
package com.melvotec.qujingjia.d.shopping;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class ProductListCallback implements ResponseCallback<ShoppingEntityResult> {
    /**
     * Shared role with ProductActionCallback: both act on this presenter's ShoppingDetailView.
     */
    final ProductPresenter presenter;

    ProductListCallback(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ShoppingEntityResult> call, Response<ShoppingEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        ShoppingEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null ) {
            if ( result.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showDetail(result.getResult());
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
