/*
 * Handles the reply to ActivityHistoryPresenter.loadActivityHistory by closing the loading, then
 * choosing an empty page, an error page or a list. On success the previous activity is put in
 * front of the history list, so the view receives one list with it first. A failure code, a server
 * error or a network failure all end on an error page with empty text.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.home.ActivityBean;
import com.melvotec.qujingjia.model.bean.home.AnnouncedbidEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class ActivityHistoryCallback implements ResponseCallback<AnnouncedbidEntityResult> {

    final ActivityHistoryPresenter presenter;

    ActivityHistoryCallback(ActivityHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<AnnouncedbidEntityResult> call, Response<AnnouncedbidEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        AnnouncedbidEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        // Code 1 is the success value. Any other code shows the error page.
        if (result.getCode() == 1) {
            if (presenter.view != null) {
                ActivityBean header = result.getResult().getPreviousActivityResp();
                List<ActivityBean> list = result.getResult().getHistoryActivityRespList();
                // With no previous activity the page is empty even when the history list has
                // items, since the list is only shown after a header is added.
                if (header == null) {
                    presenter.view.showEmpty("没有历史活动");
                } else {
                    // The header goes in at index 0 of the server's list, so history [A, B]
                    // becomes [header, A, B]. A null or empty list is replaced by a new list
                    // holding only the header.
                    if (list != null && list.size() > 0) {
                        list.add(0, header);
                    } else {
                        list = new ArrayList<>();
                        list.add(header);
                    }
                    presenter.view.showContent();
                    presenter.view.showHistory(list);
                }
            }
        } else if (presenter.view != null) {
            presenter.view.showError("");
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError("");
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError("");
        }
    }
}
