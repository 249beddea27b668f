/*
 * Requests an activity's details by id and shows them on an ActivityView through ActivityCallback,
 * which hides the loading indicator shown here.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.contract.home.ActivityContract;
import com.melvotec.qujingjia.contract.home.ActivityView;
import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class ActivityPresenter extends PresenterBase implements ActivityContract {

    private ApiRequests apiClient;
    ActivityView view;

    public ActivityPresenter(ActivityView mView) {
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadActivity(String activityId) {
        if (view != null) {
            view.showLoading();
        }
        // The activity id is passed to requestGoodDetail as its id argument.
        apiClient.requestGoodDetail(activityId,new ActivityCallback(this));
    }
}
