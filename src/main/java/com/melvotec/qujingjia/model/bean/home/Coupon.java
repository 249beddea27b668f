/*
 * Holds three coupon strings with plain accessors and no logic; each reads null until set and is
 * returned exactly as stored.
 */
package com.melvotec.qujingjia.model.bean.home;

public class Coupon {
    /**
     * The price is a String, matching couponPrice in BidRandomEntity, so values can pass between
     * them unconverted.
     */
    private String couponPrice;
    private String couponRules;
    private String nextCouponTips;

    public String getNextCouponTips() {
        return nextCouponTips;
    }

    public void setNextCouponTips(String nextCouponTips) {
        this.nextCouponTips = nextCouponTips;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponRules() {
        return couponRules;
    }

    public void setCouponRules(String couponRules) {
        this.couponRules = couponRules;
    }
}
