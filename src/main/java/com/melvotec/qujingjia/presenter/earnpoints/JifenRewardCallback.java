/*
 * Handles the points reward list reply. The loading flag is the argument that was given to
 * loadJifenRewards: with true, as from SignCallback, the indicator is hidden and failures are
 * reported; with false, as from AdvertCallback, server errors and network failures pass without
 * any visible change. A reply whose code is not 1 shows the load-failure message in both cases.
 */
package com.melvotec.qujingjia.presenter.earnpoints;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.earnpoints.MissionsJifenEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class JifenRewardCallback implements ResponseCallback<MissionsJifenEntityResult> {
    final EarnPointsPresenter presenter;
    /**
     * Matches whether showLoading was called, so hideLoading is only called for a load that showed
     * it.
     */
    final boolean loading;

    JifenRewardCallback(EarnPointsPresenter presenter, boolean loading) {
        this.presenter = presenter;
        this.loading = loading;
    }

    @Override
    public void onResponse(Call<MissionsJifenEntityResult> call, Response<MissionsJifenEntityResult> response) {
        if (presenter.view != null && loading) {
            presenter.view.hideLoading();
        }
        MissionsJifenEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            if (result.getCode() == 1) {
                presenter.view.showJifenRewards(result.getResult());
            } else {
                // The text says the points reward records failed to load.
                presenter.view.showMessage("积分奖励记录加载失败");
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null && loading) {
            presenter.view.hideLoading();
            presenter.view.showMessage("积分奖励记录加载失败");
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null && loading) {
            presenter.view.hideLoading();
            presenter.view.showMessage("积分奖励记录加载失败");
        }
    }
}
