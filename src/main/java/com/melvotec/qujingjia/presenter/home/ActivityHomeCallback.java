/*
 * Handles the reply to the activity home request for ActivityHomePresenter, undoing whichever
 * loading display loadActivityHome chose and then routing the outcome by the same mode. In mode 0
 * a failure goes to the page error state. Otherwise the page stays as it was, and the server or
 * network message is shown as a long Toast on the application context.
 */
package com.melvotec.qujingjia.presenter.home;

import android.widget.Toast;

import com.melvotec.qujingjia.application.QDDApplication;
import com.melvotec.qujingjia.model.bean.home.ActivityHomeResult;
import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class ActivityHomeCallback implements ResponseCallback<ActivityHomeResult> {

    final ActivityHomePresenter presenter;
    // 0: page loading was shown, 1: loading indicator was shown
    final int mode;

    ActivityHomeCallback(ActivityHomePresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call<ActivityHomeResult> call, Response<ActivityHomeResult> response) {
        // In this method only modes 0 and 1 hide anything; any other value leaves both indicators
        // as they were, matching loadActivityHome, which shows nothing for such a value.
        if (presenter.view != null && mode == 0) {
            presenter.view.hidePageLoading();
        } else {
            if (presenter.view != null && mode == 1) {
                presenter.view.hideLoading();
            }
        }
        ActivityHomeResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (result.getCode() == 1) {
            if (presenter.view != null) {
                // showContent is called only in mode 0, because only that mode replaced the page
                // with a loading or error state; in other modes the new data is simply passed to
                // showActivityHome.
                if (mode == 0) {
                    presenter.view.showContent();
                }
                presenter.view.showActivityHome(result.getResult());
            }
        } else {
            if (mode == 0) {
                if (presenter.view != null) {
                    presenter.view.showError("");
                }
            } else {
                Toast.makeText(QDDApplication.getInstance(), result.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            if (mode == 0) {
                presenter.view.hidePageLoading();
                presenter.view.showError("");
            } else {
                presenter.view.hideLoading();
                Toast.makeText(QDDApplication.getInstance(), errorMsg, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            if (mode == 0) {
                presenter.view.hidePageLoading();
                presenter.view.showError("");
            } else {
                presenter.view.hideLoading();
                Toast.makeText(QDDApplication.getInstance(), networkFailureMsg, Toast.LENGTH_LONG).show();
            }
        }
    }
}
