/*
 * Handles the reply to BidPresenter.loadTopTen by hiding the loading and giving the view only the
 * inner result, without checking the code. Server and network errors hide the loading and show
 * their text through the view.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.home.TopTenListEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class TopTenCallback implements ResponseCallback<TopTenListEntityResult> {

    final BidPresenter presenter;

    TopTenCallback(BidPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<TopTenListEntityResult> call, Response<TopTenListEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        TopTenListEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            // A failure code also reaches showTopTen, carrying whatever getResult() holds.
            presenter.view.showTopTen(result.getResult());
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showMessage(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showMessage(networkFailureMsg);
        }
    }
}
