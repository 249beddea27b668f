/*
 * Handles one page of the user's shopping orders for ShoppingOrderPresenter. Each outcome hides
 * the loading indicator, then, if the view is still set, shows the orders on a code of 1.
 * Otherwise page "1" falls back to the empty state. On later pages, an error or a network failure
 * shows its message, and a non-success code shows nothing further.
 */
package com.melvotec.qujingjia.d.shopping;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingOrderEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class ShoppingOrderCallback implements ResponseCallback<ShoppingOrderEntityResult> {
    final ShoppingOrderPresenter presenter;
    /**
     * Compared with equals against "1", so a null pageNo counts as a later page.
     */
    final String pageNo;
    ShoppingOrderCallback(ShoppingOrderPresenter presenter, String pageNo) {
        this.presenter = presenter;
        this.pageNo = pageNo;
    }

    @Override
    public void onResponse(Call<ShoppingOrderEntityResult> call, Response<ShoppingOrderEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        ShoppingOrderEntityResult shoppingOrderEntityResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(shoppingOrderEntityResult));
        if (presenter.view != null ) {
            if ( shoppingOrderEntityResult.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showShoppingOrder(shoppingOrderEntityResult.getResult());
            } else {
                // only the first page falls back to the empty state
                if ("1".equals(pageNo)) {
                    presenter.view.showEmpty("");
                }
            }
        }
    }

    /**
     * The numeric code is ignored; only the message is used, and only on pages after the first.
     */
    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            if ("1".equals(pageNo)) {
                presenter.view.showEmpty("");
            }else {
                presenter.view.showError(errorMsg);
            }
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            if ("1".equals(pageNo)) {
                presenter.view.showEmpty("");
            }else {
                presenter.view.showError(networkFailureMsg);
            }
        }
    }
}
