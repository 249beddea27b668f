/*
 * Extends LoadingView with the callbacks a bid screen uses to render its separate server replies,
 * each through its own show method. It also controls a cancelable loading indicator through a
 * separate show/hide pair. The int passed with ActiveEntity is carried alongside it and is not
 * interpreted here.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.home.ActiveEntity;
import com.melvotec.qujingjia.model.bean.home.BidListEntity;
import com.melvotec.qujingjia.model.bean.home.BidRandomEntityResult;
import com.melvotec.qujingjia.model.bean.home.TopTenListEntity;

public interface BidView extends LoadingView {
    void showActive(int type, ActiveEntity entity);
    void showBidList(BidListEntity entity);
    void showTopTen(TopTenListEntity entity);
    void showRandomBid(BidRandomEntityResult result);
    void showCancelableLoading();
    void hideCancelableLoading();
}
