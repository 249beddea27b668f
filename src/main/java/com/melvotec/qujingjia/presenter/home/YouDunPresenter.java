/*
 * Sends a name, ID number, activity id and token through requestYouDunOrderId, opening the plain
 * loading first. YouDunVerifyCallback closes it and reports the outcome as a message. The view
 * field is package-visible for that callback.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.home.RealNameContract;
import com.melvotec.qujingjia.contract.home.RealNameView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class YouDunPresenter extends PresenterBase implements
        RealNameContract {
    RealNameView view;

    private ApiRequests api;

    public YouDunPresenter(RealNameView mView) {
        this.view = mView;
        api = new ApiRequests();
    }

    public void verifyIdentity(String name, String idcard, String activityId, String token) {
        if (view != null) {
            view.showLoading();
        }
        api.requestYouDunOrderId(name, idcard, activityId, token, new YouDunVerifyCallback(this));
    }
}
