/*
 * Handles one page of fund details. A code-1 reply shows that page; otherwise the outcome depends
 * on whether the request was for page "1". The first page falls back to a full failed state, while
 * later pages get no failed state and at most a message.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.UserFundDetailEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class UserFundDetailCallback implements ResponseCallback<UserFundDetailEntityResult> {
    /**
     * The page number as sent, compared as the string "1", so "01" or " 1" counts as a later page.
     */
    final String pageNo;
    final UserFundDetailPresenter presenter;

    UserFundDetailCallback(UserFundDetailPresenter userFundDetailPresenter, String pageNo) {
        super();
        presenter = userFundDetailPresenter;
        this.pageNo = pageNo;
    }

    @Override
    public void onResponse(Call<UserFundDetailEntityResult> call, Response<UserFundDetailEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        UserFundDetailEntityResult commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));
        if (presenter.view != null) {
            if (commonResult.getCode() == 1) {
                presenter.view.showContent();
                presenter.view.showFundDetail(commonResult.getResult());
            } else {
                // A rejected code on a later page calls nothing on the view beyond hideLoading;
                // for pageNo "2" with code 0, no message is shown.
                if ("1".equals(pageNo)) {
                    presenter.view.showLoadFailed("");
                }
            }
        }

    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            if ("1".equals(pageNo)) {
                presenter.view.showLoadFailed("");
            } else {
                presenter.view.showError(errorMsg);
            }
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // Example: a network failure on page "3" shows networkFailureMsg, while on page "1" it
            // shows the empty failed state.
            if ("1".equals(pageNo)) {
                presenter.view.showLoadFailed("");
            } else {
                presenter.view.showError(networkFailureMsg);
            }
        }
    }
}
