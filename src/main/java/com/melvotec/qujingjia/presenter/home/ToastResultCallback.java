/*
 * Handles the reply to IdcardSuffixPresenter.verifyIdcardSuffix. It closes the cancelable loading
 * and passes the whole result to onPriceResult, so any code check happens in the view. Server and
 * network errors close the loading and show a short toast on the application context. The toast
 * sits inside the view check, so nothing is shown once the view is null.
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

class ToastResultCallback implements ResponseCallback<CommonResult2> {

    final IdcardSuffixPresenter presenter;

    ToastResultCallback(IdcardSuffixPresenter presenter) {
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
            presenter.view.onPriceResult(result);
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
