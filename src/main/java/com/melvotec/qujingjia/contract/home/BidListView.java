/*
 * Extends LoadingView with one callback that delivers a BidListEntity page of bid records.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.home.BidListEntity;

public interface BidListView extends LoadingView {
    void showRecords(BidListEntity entity);
}
