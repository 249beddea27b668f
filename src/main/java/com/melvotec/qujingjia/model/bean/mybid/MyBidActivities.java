/*
 * Bean for one bid row in a list: goods name and icon, prices, bid amounts, counts, stage, status
 * with description, timing and a type code. Every accessor plainly stores or returns its field, so
 * the object is only as consistent as whatever filled it. Numeric and preformatted versions of
 * related values sit side by side without any link.
 */
package com.melvotec.qujingjia.model.bean.mybid;

public class MyBidActivities {

    /**
     * The sign and encrypt bid amount fields are Strings held apart from the double bidAmount;
     * setting one never updates the others.
     */
    private String signBidAmount;
    private int bidStatus;
    private String nickName;
    private int bidUserCount;
    /**
     * The Thousand-suffixed strings for bided price, price, bid user count and market price are
     * stored independently of price, bidedPrice and bidUserCount. Changing a number leaves its
     * string as it was, so both must be set together to stay in step.
     */
    private String bidedPirceThousand;
    /**
     * Money-like values are doubles, so they carry binary floating-point rounding (0.1 + 0.2 gives
     * 0.30000000000000004); exact sums need rounding or BigDecimal.
     */
    private double bidAmount;
    private String bidStatusDesc;
    private String pirceThousand;
    private String activityId;
    private String bidUserCountThousand;
    /**
     * Stage and bidStatus are plain ints with no checked set of values, and both default to 0.
     */
    private int stage;
    private String createTime;
    private double bidedPrice;
    private String goodsSmallIcon;
    private int bidCount;
    /**
     * An int rather than a String like createTime, so the two time fields need different handling.
     */
    private int endTime;
    private String goodsName;
    private String encryptBidAmount;
    private double price;
    private String marketPirceThousand;
    /**
     * A separate int from bidCount, and nothing here keeps it at or below bidCount.
     */
    private int bidValidCount;
    /**
     * Starts at 1 instead of Java's default 0. For example, new MyBidActivities() returns 1 from
     * getType() but 0 from getStage(), so code that checks type must treat 1 as the unset value.
     */
    private int type=1;

    public int getBidValidCount() {
        return bidValidCount;
    }

    public void setBidValidCount(int bidValidCount) {
        this.bidValidCount = bidValidCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMarketPirceThousand() {
        return marketPirceThousand;
    }

    public void setMarketPirceThousand(String marketPirceThousand) {
        this.marketPirceThousand = marketPirceThousand;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
    }

    public void setSignBidAmount(String signBidAmount) {
        this.signBidAmount = signBidAmount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setBidUserCount(int bidUserCount) {
        this.bidUserCount = bidUserCount;
    }

    public void setBidedPirceThousand(String bidedPirceThousand) {
        this.bidedPirceThousand = bidedPirceThousand;
    }

    public void setBidAmount(double bidAmount) {
        this.bidAmount = bidAmount;
    }

    public void setBidStatusDesc(String bidStatusDesc) {
        this.bidStatusDesc = bidStatusDesc;
    }

    public void setPirceThousand(String pirceThousand) {
        this.pirceThousand = pirceThousand;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setBidUserCountThousand(String bidUserCountThousand) {
        this.bidUserCountThousand = bidUserCountThousand;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setBidedPrice(double bidedPrice) {
        this.bidedPrice = bidedPrice;
    }

    public void setGoodsSmallIcon(String goodsSmallIcon) {
        this.goodsSmallIcon = goodsSmallIcon;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setEncryptBidAmount(String encryptBidAmount) {
        this.encryptBidAmount = encryptBidAmount;
    }

    public int getBidStatus() {
        return bidStatus;
    }

    public String getSignBidAmount() {
        return signBidAmount;
    }

    public String getNickName() {
        return nickName;
    }

    public int getBidUserCount() {
        return bidUserCount;
    }

    public String getBidedPirceThousand() {
        return bidedPirceThousand;
    }

    public double getBidAmount() {
        return bidAmount;
    }

    public String getBidStatusDesc() {
        return bidStatusDesc;
    }

    public String getPirceThousand() {
        return pirceThousand;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getBidUserCountThousand() {
        return bidUserCountThousand;
    }

    public int getStage() {
        return stage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getBidedPrice() {
        return bidedPrice;
    }

    public String getGoodsSmallIcon() {
        return goodsSmallIcon;
    }

    public int getBidCount() {
        return bidCount;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getEncryptBidAmount() {
        return encryptBidAmount;
    }
}
