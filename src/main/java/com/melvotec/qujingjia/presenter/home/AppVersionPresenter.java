/*
 * Starts a version check for the given app id and lets AppVersionCallback deliver the result to an
 * AppVersionView.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.contract.home.AppVersionContract;
import com.melvotec.qujingjia.contract.home.AppVersionView;
import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class AppVersionPresenter extends PresenterBase implements AppVersionContract {

    private ApiRequests apiClient;
    AppVersionView view;

    public AppVersionPresenter(AppVersionView mView) {
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void checkAppVersion(String appid) {
        // Nothing is shown while the request runs, so the view sees only a successful result.
        apiClient.requestCheckVersion(appid,new AppVersionCallback(this));
    }

}
