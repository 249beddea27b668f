/*
 * Sends a new state for one activity along with the token, opening the cancelable loading first.
 * StateUpdateCallback closes it and reports the result or a toast. The state string is passed
 * unchanged, and the view field is package-visible for the callback.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.home.UnlockBidContract;
import com.melvotec.qujingjia.contract.home.UnlockBidView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class StateUpdatePresenter extends PresenterBase implements
        UnlockBidContract {
    UnlockBidView view;

    private ApiRequests api;

    public StateUpdatePresenter(UnlockBidView mView) {
        this.view = mView;
        api = new ApiRequests();
    }

    public void updateState(String token, String activityId, String state) {
        if (view != null) {
            view.showCancelableLoading();
        }
        api.requestUnlock(token, activityId, state, new StateUpdateCallback(this));
    }
}
