/*
 * Holds one goods line of a ShoppingOrder: image link, SKU name, price as a double and item count.
 */
package com.melvotec.qujingjia.model.bean.shopping;

public class ShoppingOrderGoods {
    private String goodImgUrl;
    private String skuName;
    private double price;
    private int skuNum;

    public String getGoodImgUrl() {
        return goodImgUrl;
    }

    public String getSkuName() {
        return skuName;
    }

    public double getPrice() {
        return price;
    }

    public int getSkuNum() {
        return skuNum;
    }
}
