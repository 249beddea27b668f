/*
 * Carries a user's VIP level against its maximum, advert-related limits and remaining count, a bid
 * limit, and two tip strings for levelling up, as a flat value object filled through setters and
 * read through getters.
 */
package com.melvotec.qujingjia.model.bean.earnpoints;

import java.io.Serializable;

/**
 * Plain values with no checks: nothing keeps vipLevel within maxLevel or surplusADCount within
 * advertLimit. Unset ints read 0, so a missing limit reads as zero. Serializable, since Missions holds one.
 */
public class UserVipByADResp implements Serializable {
    private int vipLevel; // 当前等级
    private int maxLevel; // 最高等级
    /**
     * baseADLimit and advertLimit are two separate stored numbers; neither is computed from the
     * other or from vipLevel here.
     */
    private int baseADLimit;
    private int advertLimit;
    /**
     * The tip strings are null until set, so callers that display them must handle that.
     */
    private String advertLevelUpTips;
    /**
     * The remaining count is whatever was set; nothing here decrements it when an advert is used.
     */
    private int surplusADCount;
    private String bidLevelUpTips;
    private int bidLimit; // 参与竞拍次数上限

    public String getBidLevelUpTips() {
        return bidLevelUpTips;
    }

    public void setBidLevelUpTips(String bidLevelUpTips) {
        this.bidLevelUpTips = bidLevelUpTips;
    }

    public int getBidLimit() {
        return bidLimit;
    }

    public void setBidLimit(int bidLimit) {
        this.bidLimit = bidLimit;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getAdvertLevelUpTips() {
        return advertLevelUpTips;
    }

    public void setAdvertLevelUpTips(String advertLevelUpTips) {
        this.advertLevelUpTips = advertLevelUpTips;
    }

    public int getBaseADLimit() {
        return baseADLimit;
    }

    public void setBaseADLimit(int baseADLimit) {
        this.baseADLimit = baseADLimit;
    }

    public int getAdvertLimit() {
        return advertLimit;
    }

    public void setAdvertLimit(int advertLimit) {
        this.advertLimit = advertLimit;
    }

    public int getSurplusADCount() {
        return surplusADCount;
    }

    public void setSurplusADCount(int surplusADCount) {
        this.surplusADCount = surplusADCount;
    }
}
