/*
 * Extends LoadingView for picking up goods: one callback receives the address-form data, and
 * another receives the string-result reply to the bill-lading request.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.home.FillAddressEntity;

public interface PickUpGoodsView extends LoadingView {
    void showFillAddress(FillAddressEntity entity);
    void onBillLadingResult(CommonResult2 result);
}
