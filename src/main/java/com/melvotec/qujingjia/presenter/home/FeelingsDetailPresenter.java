/*
 * Loads a single feelings entry through the same paged query as the feelings list, with
 * FeelingsDetailCallback showing it on a FeelingsDetailView.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.contract.home.FeelingsDetailContract;
import com.melvotec.qujingjia.contract.home.FeelingsDetailView;
import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class FeelingsDetailPresenter extends PresenterBase implements FeelingsDetailContract {

    private ApiRequests apiClient;
    FeelingsDetailView view;

    public FeelingsDetailPresenter(FeelingsDetailView mView) {
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadFeelingsDetail(String pageNum, String pageSize, String token, String activityId, String leftW) {
        if (view != null) {
            view.showLoading();
        }
        // Unlike FeelingsListPresenter, which sends an empty string in this place, this call
        // forwards the leftW value as the fifth request argument.
        apiClient.requestQueryUserFeelings(pageNum,pageSize,token,activityId,leftW,new FeelingsDetailCallback(this));
    }
}
