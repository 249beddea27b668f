/*
 * A read-only bean for one ranked entry: a rank number, a nick name, and a bid amount kept as a
 * string.
 */
package com.melvotec.qujingjia.model.bean.home;

public class KoPriceInfo {
    private int rank;
    private String nickName;
    private String bidAmount;

    public int getRank() {
        return rank;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBidAmount() {
        return bidAmount;
    }
}
