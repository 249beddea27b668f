/*
 * Handles the mission list reply started by MissionsPresenter.loadMissionsList through
 * requestProgressing. On code 1 it clears the view's list, sets type 0 on each mission and passes
 * 1 as the first argument of showMissions. Any other code, a server error or a network failure
 * hides loading and calls showError with an empty string.
 */
package com.melvotec.qujingjia.presenter.earnpoints;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.earnpoints.Missions;
import com.melvotec.qujingjia.model.bean.earnpoints.MissionsListResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class MissionsAllCallback implements ResponseCallback<MissionsListResult> {
    final MissionsPresenter presenter;

    MissionsAllCallback(MissionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<MissionsListResult> call, Response<MissionsListResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        MissionsListResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            if (result.getCode() == 1) {
                presenter.view.clearList();
                // Type 0 and argument 1 tell these rows apart from MissionsDoneCallback's, which
                // uses type 1 and argument 2.
                for (Missions mission : result.getResult()) {
                    mission.setType(0);
                }
                presenter.view.showMissions(1, result.getResult());
            } else {
                presenter.view.showError("");
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError("");
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError("");
        }
    }
}
