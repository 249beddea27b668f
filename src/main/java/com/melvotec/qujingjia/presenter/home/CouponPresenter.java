/*
 * Requests a coupon for the user's token and activity id, showing the loading indicator first and
 * handing the reply to CouponCallback for display on a CouponView.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.contract.home.CouponContract;
import com.melvotec.qujingjia.contract.home.CouponView;
import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class CouponPresenter extends PresenterBase implements CouponContract {

    private ApiRequests apiClient;
    CouponView view;

    public CouponPresenter(CouponView mView) {
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadCoupon(String token, String activityId) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.requestOpenCoupon(token,activityId,new CouponCallback(this));
    }
}
