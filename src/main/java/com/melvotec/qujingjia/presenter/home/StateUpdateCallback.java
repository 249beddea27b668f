/*
 * Handles the reply to StateUpdatePresenter.updateState. It closes the cancelable loading that
 * call opened and passes the whole result to onStateUpdated without checking its code. Server and
 * network errors close the loading and raise a short toast on the application context instead of
 * going through the view. With a null view neither step runs, so the error is not shown at all.
 */
package com.melvotec.qujingjia.presenter.home;

import android.widget.Toast;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.application.QDDApplication;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class StateUpdateCallback implements ResponseCallback<CommonResult2> {

    final StateUpdatePresenter presenter;

    StateUpdateCallback(StateUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {

        if (presenter.view != null) {
            presenter.view.hideCancelableLoading();
        }
        CommonResult2 result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            presenter.view.onStateUpdated(result);
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideCancelableLoading();
            Toast.makeText(QDDApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideCancelableLoading();
            Toast.makeText(QDDApplication.getInstance(), networkFailureMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
