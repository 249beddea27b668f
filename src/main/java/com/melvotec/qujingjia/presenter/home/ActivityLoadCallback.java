/*
 * Handles the reply to BidPresenter.loadActiveList. It closes the loading indicator that call
 * opened for the same type and passes the activity to the view along with that type. Type 0 shows
 * the error page on every failure path. Types 1 and 2 only close the plain loading; for a failure
 * code they also show the server message as a long toast on the application context. On server and
 * network errors they show nothing further.
 */
package com.melvotec.qujingjia.presenter.home;

import android.widget.Toast;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.application.QDDApplication;
import com.melvotec.qujingjia.model.bean.home.ActiveEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class ActivityLoadCallback implements ResponseCallback<ActiveEntityResult> {

    final BidPresenter presenter;
    // 0 uses the cancelable loading and the error page; 1 and 2 use the plain loading
    final int type;

    ActivityLoadCallback(BidPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResponse(Call<ActiveEntityResult> call, Response<ActiveEntityResult> response) {
        // These branches match the ones in loadActiveList, so each hide call pairs with its show
        // call. A type outside 0 to 2 hides nothing.
        if (presenter.view != null && type == 0) {
            presenter.view.hideCancelableLoading();
        } else if (presenter.view != null && type == 1) {
            presenter.view.hideLoading();
        } else if (presenter.view != null && type == 2) {
            presenter.view.hideLoading();
        }
        ActiveEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));

        if (result.getCode() == 1) {
            if (presenter.view != null) {
                presenter.view.showContent();
                presenter.view.showActive(type, result.getResult());
            }
        } else {
            // In type 0 the error page replaces the content. The other types keep what is on
            // screen and only raise a toast, which needs the application context rather than the
            // view.
            if (type == 0) {
                presenter.view.showError("");
            } else {
                Toast.makeText(QDDApplication.getInstance(), result
                        .getMessage(), Toast.LENGTH_LONG).show();
            }

        }

    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            // error and onFailure split the same way. Type 0 closes the cancelable loading and
            // shows the error page. Any other type only closes the plain loading and leaves the
            // current content in place.
            if (type == 0) {
                presenter.view.hideCancelableLoading();
                presenter.view.showError("");
            } else {
                presenter.view.hideLoading();
            }
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            if (type == 0) {
                presenter.view.hideCancelableLoading();
                presenter.view.showError("");
            } else {
                presenter.view.hideLoading();
            }
        }
    }
}
