/*
 * Handles the mission detail reply for loadMissionDetailPage. On code 1 the view's list is cleared
 * before the new detail is shown, with refresh passed through; any other code calls showError with
 * an empty string. Server errors and network failures are reported only for non-refresh loads, so
 * a refresh such as the one AdvertCallback starts fails without any visible change.
 */
package com.melvotec.qujingjia.presenter.earnpoints;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.earnpoints.MissionsDetailResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class MissionDetailCallback implements ResponseCallback<MissionsDetailResult> {
    final EarnPointsPresenter presenter;
    final boolean refresh;

    MissionDetailCallback(EarnPointsPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Call<MissionsDetailResult> call, Response<MissionsDetailResult> response) {
        if (presenter.view != null) {
            // Hidden on every response that reaches the view, even when refresh meant the
            // indicator was never shown.
            presenter.view.hideCancelableLoading();
        }
        MissionsDetailResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            if (result.getCode() == 1) {
                presenter.view.clearList();
                presenter.view.showMissionDetail(refresh, result.getResult());
            } else {
                presenter.view.showError("");
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null && !refresh) {
            presenter.view.hideCancelableLoading();
            presenter.view.showError("");
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null && !refresh) {
            presenter.view.hideCancelableLoading();
            presenter.view.showError("");
        }
    }
}
