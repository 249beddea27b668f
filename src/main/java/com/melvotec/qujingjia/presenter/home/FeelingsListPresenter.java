/*
 * Loads one page of user feelings for an activity, showing the loading indicator first and leaving
 * the reply to FeelingsListCallback and a FeelingsListView.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.contract.home.FeelingsListContract;
import com.melvotec.qujingjia.contract.home.FeelingsListView;
import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class FeelingsListPresenter extends PresenterBase implements FeelingsListContract {

    private ApiRequests apiClient;
    FeelingsListView view;

    public FeelingsListPresenter(FeelingsListView mView) {
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadFeelingsList(String pageNum, String pageSize, String token, String activityId) {
        if (view != null) {
            view.showLoading();
        }
        // The fifth argument of requestQueryUserFeelings is sent as an empty string here;
        // FeelingsDetailPresenter fills it with its leftW value.
        apiClient.requestQueryUserFeelings(pageNum,pageSize,token,activityId,"",new FeelingsListCallback(this));
    }
}
