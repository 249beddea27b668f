/*
 * Handles one page of all bid records for an activity, using the page number it was built with to
 * tell the first page from later ones. On the first page an empty list shows the empty state and
 * any failure shows the error page. On later pages an empty list still goes to showRecords. A
 * failure code does nothing more there, and server or network errors only show a message, so rows
 * already loaded stay in place.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.home.BidListEntityResult;
import com.melvotec.qujingjia.model.bean.home.BidRecord;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class BidRecordCallback implements ResponseCallback<BidListEntityResult> {

    final BidRecordPresenter presenter;
    /**
     * Kept as the exact string the request used. Only the text "1" counts as the first page, so
     * "01" or null is treated as a later page.
     */
    final String pageNo;

    BidRecordCallback(BidRecordPresenter presenter, String pageNo) {
        this.presenter = presenter;
        this.pageNo = pageNo;
    }

    @Override
    public void onResponse(Call<BidListEntityResult> call, Response<BidListEntityResult> response) {

        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        BidListEntityResult result = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(result));
        if (presenter.view != null) {
            if (result.getCode() == 1) {
                List<BidRecord> list = result.getResult().getRecord();
                // Page "1" with zero records shows the empty text. Page "2" with zero records goes
                // to showRecords, and so does a null list on any page.
                if ("1".equals(pageNo) && list != null && list.size() == 0) {
                    presenter.view.showEmpty("天啦，居然还没人出价，赶紧去出价捡漏！");
                } else {
                    presenter.view.showContent();
                    presenter.view.showRecords(result.getResult());
                }
            } else {
                // A failure code on a later page is silent: the loading is already hidden and
                // nothing else changes.
                if("1".equals(pageNo)) {
                    presenter.view.showError("");
                }

            }
        }

    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {

            presenter.view.hideLoading();
            if("1".equals(pageNo)) {
                presenter.view.showError("");
            } else {
                presenter.view.showMessage(errorMsg);
            }
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            if("1".equals(pageNo)) {
                presenter.view.showError("");
            } else {
                presenter.view.showMessage(networkFailureMsg);
            }
        }
    }
}
