/*
 * Loads the activity home data for an ActivityHomeView, choosing how loading is shown and letting
 * ActivityHomeCallback undo it when the reply comes back.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.contract.home.ActivityHomeContract;
import com.melvotec.qujingjia.contract.home.ActivityHomeView;
import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class ActivityHomePresenter extends PresenterBase implements ActivityHomeContract {

    private ApiRequests apiClient;
    ActivityHomeView view;

    public ActivityHomePresenter(ActivityHomeView mView) {
        this.view = mView;
        apiClient = new ApiRequests();
    }

    /**
     * refresh 0 shows the full-page loading state and 1 the lighter loading indicator; the same
     * value goes to the callback so it hides the matching one.
     */
    public void loadActivityHome(int refresh) {
        if (view != null && refresh == 0) {
            view.showPageLoading();
        } else {
            if (view != null && refresh == 1) {
                view.showLoading();
            }
        }
        apiClient.requestActivityHome(new ActivityHomeCallback(this,refresh));
    }
}
