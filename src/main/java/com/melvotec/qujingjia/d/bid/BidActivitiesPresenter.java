/*
 * Starts a paged load of the user's bid activities. It shows the loading indicator, then hands the
 * request to ApiRequests with a BidActivitiesCallback bound to this presenter and the page number.
 */
package com.melvotec.qujingjia.d.bid;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mybid.MyBidBaseView;
import com.melvotec.qujingjia.contract.mybid.MyBidView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class BidActivitiesPresenter extends PresenterBase implements MyBidBaseView {
    private ApiRequests apiClient;
    /**
     * Package-visible so the callback can read it; when null, every UI call is skipped.
     */
    MyBidView view;

    public BidActivitiesPresenter(MyBidView mView){
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadBidActivities(String pageNo, String token, String type){
        if (view != null){
            view.showLoading();
        }
        apiClient.getMyBidActivities(pageNo,token,type, new BidActivitiesCallback(this, pageNo));
    }
}
