/*
 * Loading-capable view that receives a whole list of BillLading items in one call.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.home.BillLading;

import java.util.List;

public interface BillLadingListView extends LoadingView {
    void showBillLadingList(List<BillLading> result);
}
