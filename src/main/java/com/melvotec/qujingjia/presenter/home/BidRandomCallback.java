/*
 * Delivers the random-bid reply to the bid view as the whole result object, without checking its
 * code, so the view decides how to read it. On server or network errors the view first gets a null
 * result, then the loading closes and the message shows. A non-null view therefore gets a
 * showRandomBid call whether the request worked or not.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.home.BidRandomEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class BidRandomCallback implements ResponseCallback<BidRandomEntityResult> {

    final BidPresenter presenter;

    BidRandomCallback(BidPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BidRandomEntityResult> call, Response<BidRandomEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        BidRandomEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            presenter.view.showRandomBid(result);
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            // A null result is passed before hideLoading so the view learns there is no data
            // before the message appears.
            presenter.view.showRandomBid( (BidRandomEntityResult)null);
            presenter.view.hideLoading();
            presenter.view.showMessage(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.showRandomBid((BidRandomEntityResult)null);
            presenter.view.hideLoading();
            presenter.view.showMessage(networkFailureMsg);
        }
    }
}
