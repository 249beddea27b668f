/*
 * Holds one fund movement: its time, an int type code, the amount as a double, a text line, and
 * the balance afterwards as a String.
 */
package com.melvotec.qujingjia.model.bean.mine;

public class UserFundDetail {
    private String createTime;
    private int type;
    private double amount;
    private String txt;
    private String balanceAmount;

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }

    public String getTxt() {
        return txt;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }
}
