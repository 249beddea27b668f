/*
 * Starts the two requests behind a pick-up goods view, opening the plain loading first. Each reply
 * goes to a callback built with this presenter, which reads the view back through the
 * package-visible field: the fill-address reply goes to FillAddressCallback and the bill-lading
 * reply to BillLadingCallback.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.home.ActivityDetailContract;
import com.melvotec.qujingjia.contract.home.PickUpGoodsView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class ActivityDetailPresenter extends PresenterBase implements ActivityDetailContract {
    /**
     * Left package-visible so the callbacks in this package can reach the view. BillLadingCallback
     * checks it for null before each UI call.
     */
    PickUpGoodsView view;

    private ApiRequests api;

    public ActivityDetailPresenter(PickUpGoodsView mView) {
        this.view = mView;
        api =   new ApiRequests();
    }

    public void loadActivity(String token, String activityId) {
        if (view != null) {
            view.showLoading();
        }
        api.requestFillAddress(token, activityId, new FillAddressCallback(this));
    }

    public void loadBillLading(String token, String billLadingId) {
        if (view != null) {
            view.showLoading();
        }
        api.requestGoBillLading(token, billLadingId, new BillLadingCallback(this));
    }
}
