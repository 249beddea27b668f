/*
 * Shows the summary view's loading and asks for the announced-bid history of one activity.
 * ActivityHistoryCallback turns the reply into the content, empty or error state, reading the view
 * through this package-visible field.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.home.SummaryContract;
import com.melvotec.qujingjia.contract.home.SummaryView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class ActivityHistoryPresenter extends PresenterBase implements SummaryContract {
    SummaryView view;

    private ApiRequests api;

    public ActivityHistoryPresenter(SummaryView mView) {
        this.view = mView;
        api = new ApiRequests();
    }


    public void loadActivityHistory(String activityId) {
        if (view != null) {
            view.showLoading();
        }
        api.requestAnnouncedBid(activityId, new ActivityHistoryCallback(this));
    }
}
