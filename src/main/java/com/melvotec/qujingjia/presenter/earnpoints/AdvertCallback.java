/*
 * Handles the reply to the advert points request that EarnPointsPresenter.loadAdvert starts. On
 * code 1 it passes the result to the view and then starts two follow-up requests on the same
 * presenter: a points reward reload with no loading indicator, and a refresh of the mission
 * detail. Any other code sends null to the view instead.
 */
package com.melvotec.qujingjia.presenter.earnpoints;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class AdvertCallback implements ResponseCallback<CommonResult2> {
    final EarnPointsPresenter presenter;
    /**
     * Kept so that both follow-up requests reuse the caller's token.
     */
    final String token;

    AdvertCallback(EarnPointsPresenter presenter, String token) {
        this.presenter = presenter;
        this.token = token;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        CommonResult2 result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            if (result.getCode() == 1) {
                presenter.view.showAdvert(result);
                //广告添加积分成功，刷新积分奖励列表
                presenter.loadJifenRewards(false, "advert", token, "1");
                //广告添加积分成功，刷新任务详情
                presenter.loadMissionDetailPage(true, "advert", token);
            } else {
                presenter.view.showAdvert(null);
            }
        }
    }

    /**
     * Nothing is shown on a server error or network failure; loadAdvert shows no loading
     * indicator, so there is none to hide.
     */
    @Override
    public void error(int code, String errorMsg) {
    }

    @Override
    public void onFailure(String networkFailureMsg) {
    }
}
