/*
 * Presenter with two loads, each of which shows loading and then fetches a mission list.
 * loadMissionsList uses requestProgressing with MissionsAllCallback, and loadMissionDetail uses
 * requestFinished with MissionsDoneCallback. The view field is package-private so that those
 * callbacks can reach it.
 */
package com.melvotec.qujingjia.presenter.earnpoints;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.earnpoints.MissionsContract;
import com.melvotec.qujingjia.contract.earnpoints.MissionsListView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class MissionsPresenter extends PresenterBase implements MissionsContract {
    MissionsListView view;
    private ApiRequests model;

    public MissionsPresenter(MissionsListView view) {
        this.view = view;
        model = new ApiRequests();
    }

    @Override
    public void loadMissionsList(String token) {
        if (view != null) {
            view.showLoading();
        }
        model.requestProgressing(token, new MissionsAllCallback(this));
    }

    @Override
    public void loadMissionDetail(String token) {
        if (view != null) {
            view.showLoading();
        }
        model.requestFinished(token, new MissionsDoneCallback(this));
    }
}
