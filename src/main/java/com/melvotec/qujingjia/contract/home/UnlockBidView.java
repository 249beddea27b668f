/*
 * Extends BaseView with a callback for the string-result reply to a state update, plus a show/hide
 * pair for a cancelable loading indicator.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.BaseView;
import com.melvotec.qujingjia.model.bean.CommonResult2;

public interface UnlockBidView extends BaseView {
    void onStateUpdated(CommonResult2 result);
    void showCancelableLoading();
    void hideCancelableLoading();
}
