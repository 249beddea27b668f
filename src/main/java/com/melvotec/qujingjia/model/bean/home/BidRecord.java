/*
 * Holds one bid entry as loose fields: a numeric bidAmount next to several string forms of
 * amounts, counts and status, with plain setters and getters. Nothing here derives one field from
 * another, so whoever fills the object must keep related fields consistent.
 */
package com.melvotec.qujingjia.model.bean.home;

public class BidRecord {
    private String signBidAmount;
    /**
     * bidStatus and bidStatusDesc are set independently; changing the int does not update the
     * text.
     */
    private int bidStatus;
    private String bidUserCountThousand;
    private String rankStr;
    private String createTime;
    private String nickName;
    /**
     * bidUserCount and bidUserCountThousand are likewise unlinked, so setting one leaves the other
     * at its old value, 0 or null.
     */
    private int bidUserCount;
    private String bidedPrice;
    /**
     * bidedPrice, bidedPirceThousand and pirceThousand are all strings, stored exactly as set with
     * no formatting applied.
     */
    private String bidedPirceThousand;
    /**
     * bidAmount is a double, so decimal amounts can pick up binary rounding; signBidAmount and
     * encryptBidAmount are separate strings and are not computed from it here.
     */
    private double bidAmount;
    private String pirceThousand;
    private String encryptBidAmount;
    private String bidStatusDesc;

    public String getRankStr() {
        return rankStr;
    }

    public void setRankStr(String rankStr) {
        this.rankStr = rankStr;
    }

    public void setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
    }

    public void setPirceThousand(String pirceThousand) {
        this.pirceThousand = pirceThousand;
    }

    public void setSignBidAmount(String signBidAmount) {
        this.signBidAmount = signBidAmount;
    }

    public void setBidUserCountThousand(String bidUserCountThousand) {
        this.bidUserCountThousand = bidUserCountThousand;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setBidUserCount(int bidUserCount) {
        this.bidUserCount = bidUserCount;
    }

    public void setBidedPrice(String bidedPrice) {
        this.bidedPrice = bidedPrice;
    }

    public void setBidedPirceThousand(String bidedPirceThousand) {
        this.bidedPirceThousand = bidedPirceThousand;
    }

    public void setBidAmount(double bidAmount) {
        this.bidAmount = bidAmount;
    }

    public void setEncryptBidAmount(String encryptBidAmount) {
        this.encryptBidAmount = encryptBidAmount;
    }

    public void setBidStatusDesc(String bidStatusDesc) {
        this.bidStatusDesc = bidStatusDesc;
    }

    public int getBidStatus() {
        return bidStatus;
    }

    public String getPirceThousand() {
        return pirceThousand;
    }

    public String getSignBidAmount() {
        return signBidAmount;
    }

    public String getBidUserCountThousand() {
        return bidUserCountThousand;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public int getBidUserCount() {
        return bidUserCount;
    }

    public String getBidedPrice() {
        return bidedPrice;
    }

    public String getBidedPirceThousand() {
        return bidedPirceThousand;
    }

    public double getBidAmount() {
        return bidAmount;
    }

    public String getEncryptBidAmount() {
        return encryptBidAmount;
    }

    public String getBidStatusDesc() {
        return bidStatusDesc;
    }
}
