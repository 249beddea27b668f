/*
 * Handles the reply to adding a material from the shopping list. The plain loading indicator is
 * hidden first. A code of 1 shows content and passes the whole CommonResult2 to
 * showShoppingResult, while an error or a network failure shows its message. A reply with any
 * other code hides the indicator and shows nothing else.
 */
package com.melvotec.qujingjia.d.shopping;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class ShoppingOrderActionCallback implements ResponseCallback<CommonResult2> {
    /**
     * Its view field is the same ShoppingListView that ShoppingListCallback updates.
     */
    final ShoppingListPresenter presenter;

    ShoppingOrderActionCallback(ShoppingListPresenter presenter) {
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
            // Only the code is checked; the result object goes to the view as received.
            if (result.getCode() == 1) {
               presenter.view.showContent();
                presenter.view.showShoppingResult(result);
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
