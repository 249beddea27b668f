/*
 * Handles one page of the points-detail reply. The page number it was built with decides how
 * failures appear: on page "1" a failure swaps to the error layout, while on later pages the
 * layout stays and at most a message is shown. Code 1 shows content and passes the result to
 * showJifenDetail on every page.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.JifenDetailsEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class JifenDetailsCallback implements ResponseCallback<JifenDetailsEntityResult> {
    final JifenDetailsPresenter presenter;

    /**
     * The page string given to loadJifenDetails; it is compared with "1".equals, so null counts as
     * a later page.
     */
    final String pageNo;

    JifenDetailsCallback(JifenDetailsPresenter presenter, String pageNo) {
        this.presenter = presenter;
        this.pageNo = pageNo;
    }

    @Override
    public void onResponse(Call<JifenDetailsEntityResult> call, Response<JifenDetailsEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        JifenDetailsEntityResult responseObj = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        if (presenter.view != null) {
            if (responseObj.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showJifenDetail(responseObj.getResult());
            } else if ("1".equals(pageNo)) {
                presenter.view.showError("");
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // Example: pageNo "1" gives showError(""), while pageNo "2" gives
            // showMessage(errorMsg).
            if ("1".equals(pageNo)) {
                presenter.view.showError("");
            }else {
                presenter.view.showMessage(errorMsg);
            }
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            if ("1".equals(pageNo)) {
                presenter.view.showError("");
            }else {
                presenter.view.showMessage(networkFailureMsg);
            }
        }
    }
}
