/*
 * Loading-capable view that receives a single BillLading object to display.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.home.BillLading;

public interface BillLadingView extends LoadingView {
    void showBillLading(BillLading billLading);
}
