/*
 * Extends LoadingView with one callback that hands a Coupon to the screen.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.home.Coupon;

public interface CouponView extends LoadingView {
    void showCoupon(Coupon coupon);
}
