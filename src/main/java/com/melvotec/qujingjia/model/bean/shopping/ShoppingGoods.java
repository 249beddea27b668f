/*
 * Holds a single goods item: sku id and name, image and material URLs, price and after-coupon
 * price, a coupon indicator, a rewardJifen count and a type code. Each value is independent, and
 * the class does no price arithmetic.
 */
package com.melvotec.qujingjia.model.bean.shopping;

public class ShoppingGoods {

    /**
     * Kept apart from price and never computed from it, so nothing here stops it from being higher
     * than price.
     */
    private double afterCouponPrice;
    private String skuName;
    private String materialUrl;
    private String goodImgUrl;
    private double price;
    /**
     * An int rather than a boolean, so any value can be stored; 0 when unset.
     */
    private int isCoupon;
    private int rewardJifen;
    /**
     * Defaults to 1 rather than 0, so an item whose type is never assigned reads as 1, the same as
     * MyBidActivities.
     */
    private int type=1;
    /**
     * skuId is a String and is null until set; no format is enforced.
     */
    private String skuId;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getAfterCouponPrice() {
        return afterCouponPrice;
    }

    public void setAfterCouponPrice(double afterCouponPrice) {
        this.afterCouponPrice = afterCouponPrice;
    }

    public String getGoodImgUrl() {
        return goodImgUrl;
    }

    public void setGoodImgUrl(String goodImgUrl) {
        this.goodImgUrl = goodImgUrl;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getRewardJifen() {
        return rewardJifen;
    }

    public void setRewardJifen(int rewardJifen) {
        this.rewardJifen = rewardJifen;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
