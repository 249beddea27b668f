/*
 * Extends BaseView with a callback for the price reply and a show/hide pair for a cancelable
 * loading indicator.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.BaseView;
import com.melvotec.qujingjia.model.bean.CommonResult2;

public interface BidPriceView extends BaseView {
    void onPriceResult(CommonResult2 result);
    void showCancelableLoading();
    void hideCancelableLoading();
}
