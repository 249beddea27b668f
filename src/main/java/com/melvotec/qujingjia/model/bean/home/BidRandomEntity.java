/*
 * Holds a list of price strings, a cost, coupon display fields and a list of KoPriceInfo, each
 * with a plain getter and setter and no checks between them.
 */
package com.melvotec.qujingjia.model.bean.home;

import java.util.List;

/**
 * 获取随机出价列表
 */
public class BidRandomEntity {
    private List<String> backPricesList;
    /**
     * costJifen and showCouponType are primitives that read 0 until set, while the String and list
     * fields read null.
     */
    private int costJifen;
    private String couponTips;
    /**
     * couponPrice is a String here, so it is shown or parsed as given rather than added up.
     */
    private String couponPrice;
    private int showCouponType;
    private List<KoPriceInfo> koPriceInfoList;

    public List<KoPriceInfo> getKoPriceInfoList() {
        return koPriceInfoList;
    }

    public void setKoPriceInfoList(List<KoPriceInfo> koPriceInfoList) {
        this.koPriceInfoList = koPriceInfoList;
    }

    public int getShowCouponType() {
        return showCouponType;
    }

    public void setShowCouponType(int showCouponType) {
        this.showCouponType = showCouponType;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponTips() {
        return couponTips;
    }

    public void setCouponTips(String couponTips) {
        this.couponTips = couponTips;
    }

    public int getCostJifen() {
        return costJifen;
    }

    public void setCostJifen(int costJifen) {
        this.costJifen = costJifen;
    }

    public List<String> getBackPricesList() {
        return backPricesList;
    }

    public void setBackPricesList(List<String> backPricesList) {
        this.backPricesList = backPricesList;
    }
}
