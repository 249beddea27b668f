/*
 * A data bean for one bidding activity as the reply delivers it: its identity, type and stage
 * codes, timing, goods names and icons, price strings, and the winning bidder's nick name and
 * avatar. Only type has a setter, so code can overwrite that one value after parsing, while every
 * other field is read-only.
 */
package com.melvotec.qujingjia.model.bean.home;

public class ActivityBean {
    private String activityId;
    private int type;
    private int stage;
    private int bidStatus;
    private int bidCount;
    private int activicount;
    /**
     * endTime is a long, while every other time here is a preformatted string, so it is the only
     * time value ready for arithmetic or comparison.
     */
    private long endTime;
    private String duration;
    private String startTimeDetail;
    private String startTimeShort;
    private String goodsName;
    private String goodsBigIcon;
    private String goodsSmallIcon;
    /**
     * Every price is kept as a string, exactly as received, so it has to be parsed before any
     * numeric use.
     */
    private String price;
    private String initPrice;
    private String pirceThousand;
    private String bidedPrice;
    private String activityDescp;
    private String activityResult;
    /**
     * selfBided is a primitive boolean, so it reads as false until a value is assigned.
     */
    private boolean selfBided;
    private String bidedBillLadingTips;
    private String avatar;
    private String bidNickName;

    public String getActivityId() {
        return activityId;
    }

    public int getType() {
        return type;
    }

    /**
     * This is the class's only setter; it lets code relabel a parsed bean with a different type
     * code.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getStage() {
        return stage;
    }

    public int getBidStatus() {
        return bidStatus;
    }

    public int getBidCount() {
        return bidCount;
    }

    public int getActivicount() {
        return activicount;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getStartTimeDetail() {
        return startTimeDetail;
    }

    public String getStartTimeShort() {
        return startTimeShort;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsBigIcon() {
        return goodsBigIcon;
    }

    public String getGoodsSmallIcon() {
        return goodsSmallIcon;
    }

    public String getPrice() {
        return price;
    }

    public String getInitPrice() {
        return initPrice;
    }

    public String getPirceThousand() {
        return pirceThousand;
    }

    public String getBidedPrice() {
        return bidedPrice;
    }

    public String getActivityDescp() {
        return activityDescp;
    }

    public String getActivityResult() {
        return activityResult;
    }

    public boolean isSelfBided() {
        return selfBided;
    }

    public String getBidedBillLadingTips() {
        return bidedBillLadingTips;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBidNickName() {
        return bidNickName;
    }
}
