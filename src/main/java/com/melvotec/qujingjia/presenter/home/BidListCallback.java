/*
 * Handles one page of the user's bid list requested by BidPresenter.loadBidList. The refresh flag
 * records whether a loading indicator was opened and so whether to close it. A success code passes
 * the page result to the view, and a failure code raises a long toast with the server message. On
 * server or network errors a refresh reports through the view, and any other call uses a short
 * toast on the application context.
 */
package com.melvotec.qujingjia.presenter.home;

import android.widget.Toast;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.application.QDDApplication;
import com.melvotec.qujingjia.model.bean.home.BidListEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class BidListCallback implements ResponseCallback<BidListEntityResult> {

    final BidPresenter presenter;
    /**
     * True when loadBidList showed the loading indicator. When false no indicator was opened, so
     * none is hidden.
     */
    final boolean refresh;

    BidListCallback(BidPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Call<BidListEntityResult> call, Response<BidListEntityResult> response) {
        if (presenter.view != null && refresh) {
            presenter.view.hideLoading();
        }
        BidListEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (result.getCode() == 1) {
            if (presenter.view != null) {
                presenter.view.showBidList(result.getResult());
            }
        } else {
            Toast.makeText(QDDApplication.getInstance(), result.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void error(int code, String errorMsg) {
        // A null view with refresh true also falls through to the toast branch, so the message
        // still reaches the user.
        if (presenter.view != null && refresh) {
            presenter.view.hideLoading();
            presenter.view.showMessage(errorMsg);
        } else {
            Toast.makeText(QDDApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null && refresh) {
            presenter.view.hideLoading();
            presenter.view.showMessage(networkFailureMsg);
        } else {
            Toast.makeText(QDDApplication.getInstance(), networkFailureMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
