/*
 * Handles one page of the shopping list for ShoppingListPresenter. The first flag must match the
 * one the presenter used to pick its loading indicator, because each outcome hides that same kind:
 * the cancelable one when first is true, the plain one otherwise. On success the flag is also
 * passed to showShoppingList. The empty state is used only when the page is "1" and first is true.
 * Every other error or network failure shows its message.
 */
package com.melvotec.qujingjia.d.shopping;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class ShoppingListCallback implements ResponseCallback<ShoppingEntityResult> {
    final ShoppingListPresenter presenter;
    final String pageNo;
    /**
     * Set from the same value passed to loadShoppingList, so the indicator hidden here is the one
     * that was shown.
     */
    final boolean first;

    ShoppingListCallback(ShoppingListPresenter presenter, boolean first, String pageNo) {
        this.presenter = presenter;
        this.first = first;
        this.pageNo = pageNo;
    }

    @Override
    public void onResponse(Call<ShoppingEntityResult> call, Response<ShoppingEntityResult> response) {
        // Example: with first=true and a view set, the cancelable indicator is hidden; with
        // first=false the else-if hides the plain one; with a null view neither is touched.
        if (presenter.view != null && first) {
            presenter.view.hideCancelableLoading();
        } else if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        ShoppingEntityResult entityMyshoppingActivitiesResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(entityMyshoppingActivitiesResult));
        if (presenter.view != null ) {
            if ( entityMyshoppingActivitiesResult.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showShoppingList(first, entityMyshoppingActivitiesResult.getResult());
            } else {
                // only a first load of the first page falls back to the empty state
                if ("1".equals(pageNo) && first){
                    presenter.view.showEmpty("");
                }
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            if (first)
                presenter.view.hideCancelableLoading();
            else
                presenter.view.hideLoading();
            // Example: pageNo "1" with first=false shows the error message, not the empty state.
            if ("1".equals(pageNo) && first) {
                presenter.view.showEmpty("");
            }else {
                presenter.view.showError(errorMsg);
            }
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            if (first)
                presenter.view.hideCancelableLoading();
            else
                presenter.view.hideLoading();
            if ("1".equals(pageNo) && first) {
                presenter.view.showEmpty("");
            }else {
                presenter.view.showError(networkFailureMsg);
            }
        }
    }
}
