package com.melvotec.qujingjia.d.summary;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passes the summary to the view. Every outcome other than success becomes showCommonResult2(null), so
 * the view handles only one failure case.
 */
class SummaryCallback implements ResponseCallback<CommonResult2> {
    final SummaryPresenter presenter;

    SummaryCallback(SummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        // No loading indicator is hidden here, because loadSummary never shows one.
        CommonResult2 shareResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(shareResult));
        if (presenter.view != null) {
            if (shareResult.getCode() == 1) {
                presenter.view.showCommonResult2(shareResult);
            } else {
                // a null result tells the view that loading failed
                presenter.view.showCommonResult2(null);
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.showCommonResult2(null);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.showCommonResult2(null);
        }
    }
}
