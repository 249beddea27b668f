/*
 * Starts the bid view's four requests: the activity, the top-ten list, a random set of bids and
 * the user's bid list. Each opens a loading state and hands the reply to its own callback in this
 * package. Those callbacks read the view through the package-visible field and close the same kind
 * of loading that was opened here.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.home.BidContract;
import com.melvotec.qujingjia.contract.home.BidView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class BidPresenter extends PresenterBase implements
        BidContract {
    BidView view;

    private ApiRequests api;

    public BidPresenter(BidView mView) {
        this.view = mView;
        api = new ApiRequests();
    }


    /**
     * refresh 0 opens the cancelable loading, 1 and 2 open the plain one, and any other value
     * opens none. ActivityLoadCallback gets the same value so it closes the matching indicator.
     */
    public void loadActiveList(int refresh,String token, String activityId) {
        if (view != null && refresh == 0) {
            view.showCancelableLoading();
        } else if (view != null && refresh == 1) {
            view.showLoading();
        } else if(view != null && refresh == 2) {
            view.showLoading();
        }

        api.requestActive(token,activityId, new ActivityLoadCallback(this, refresh));
    }

    public void loadTopTen(String token, String activityId) {
        if (view != null) {
            view.showLoading();
        }
        api.requestTopTenList(token,activityId, new TopTenCallback(this));
    }

    public void loadRandomBid(String token, String activityId) {
        if (view != null) {
            view.showLoading();
        }
        api.requestBidRandomMany(token,activityId, new BidRandomCallback(this));
    }

    /**
     * Loading is shown only for a refresh. The same flag goes to BidListCallback so it knows
     * whether to hide it, while pageNo and type are passed on as given.
     */
    public void loadBidList(boolean refresh, String pageNo, String token, String activityId, String type) {
        if (view != null && refresh) {
            view.showLoading();
        }
        api.requestMyBid(pageNo,token,activityId,type, new BidListCallback(this, refresh));
    }
}
