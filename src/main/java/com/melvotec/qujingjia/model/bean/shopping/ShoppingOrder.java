/*
 * Holds one shopping order: its time, an int status, reward points and account text as strings,
 * and the list of goods in it. It also has an int type, which is the only field with a setter, so
 * it alone can be changed after the object is built.
 */
package com.melvotec.qujingjia.model.bean.shopping;

import java.util.List;

public class ShoppingOrder {
    private String orderTime;
    private int orderStatus;
    private String rewardJifen;
    private String accountDesc;
    /**
     * Each entry is one ShoppingOrderGoods line with its image, name, price and quantity.
     */
    private List<ShoppingOrderGoods> orderDetailsList;
    private int type;

    public String getOrderTime() {
        return orderTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getRewardJifen() {
        return rewardJifen;
    }

    public String getAccountDesc() {
        return accountDesc;
    }

    public List<ShoppingOrderGoods> getOrderDetailsList() {
        return orderDetailsList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
