/*
 * Shows loading and requests one page of all bids for an activity and type. It hands the page
 * number to BidRecordCallback so that callback can treat the first page differently. The view
 * field is package-visible for that callback.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.home.BidListView;
import com.melvotec.qujingjia.contract.home.BidRecordContract;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class BidRecordPresenter extends PresenterBase implements
        BidRecordContract {
    BidListView view;

    private ApiRequests api;

    public BidRecordPresenter(BidListView mView) {
        this.view = mView;
        api = new ApiRequests();
    }


    public void loadBidRecords(String pageNo,String activityId, String type) {
        if (view != null) {
            view.showLoading();
        }
        api.requestAllBid(pageNo,activityId, type, new BidRecordCallback(this, pageNo));
    }
}
