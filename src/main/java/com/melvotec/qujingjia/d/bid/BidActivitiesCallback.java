/*
 * Turns the result of one request for the user's bid activities into view calls on the presenter
 * that issued it. Each outcome first hides the loading indicator the presenter showed. Then, if
 * the presenter's view is still set, it either shows the list or falls back. On page "1" the
 * fallback is the empty state, and on later pages it is an error message. The page number is fixed
 * for each request, so each page load needs its own callback.
 */
package com.melvotec.qujingjia.d.bid;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mybid.MyBidActivitiesEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class BidActivitiesCallback implements ResponseCallback<MyBidActivitiesEntityResult> {
    /**
     * Read for its view field on every callback, and the view is checked for null each time before
     * use.
     */
    final BidActivitiesPresenter presenter;
    /**
     * Compared as the exact string "1", so "01" or " 1" counts as a later page.
     */
    final String pageNo;

    BidActivitiesCallback(BidActivitiesPresenter presenter, String pageNo) {
        this.presenter = presenter;
        this.pageNo = pageNo;
    }

    @Override
    public void onResponse(Call<MyBidActivitiesEntityResult> call, Response<MyBidActivitiesEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        MyBidActivitiesEntityResult entityMyBidActivitiesResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(entityMyBidActivitiesResult));
        if (presenter.view != null) {
            // A code of 1 is treated as success, and any other code goes to the branch below.
            if (entityMyBidActivitiesResult.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showMyBidActivities(entityMyBidActivitiesResult.getResult());
            } else {
                // only the first page falls back to the empty state
                if ("1".equals(pageNo)) {
                    presenter.view.showEmpty("");
                }
            }
        }
    }

    /**
     * The numeric code is not used; only the message reaches the view, and only on pages after the
     * first.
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
