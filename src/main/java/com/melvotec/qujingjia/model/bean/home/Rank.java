/*
 * Holds one ranking row with plain accessors and no logic: a double amount, string fields for
 * rank, bonous, price, count and avatar, and an int vipLevel.
 */
package com.melvotec.qujingjia.model.bean.home;

public class Rank {
    /**
     * bidAmount is a double and is separate from pirceThousand; setting one does not change the
     * other.
     */
    private double bidAmount;
    private String nickName;
    private String rankStr;
    private String bonous;
    private String pirceThousand;
    /**
     * bidCount is a String, so any numeric comparison or sum needs it parsed first.
     */
    private String bidCount;
    private String avatar;
    /**
     * A primitive, so an unset vipLevel reads 0, which callers cannot tell apart from a real level
     * 0.
     */
    private int vipLevel;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getBidCount() {
        return bidCount;
    }

    public void setBidCount(String bidCount) {
        this.bidCount = bidCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRankStr() {
        return rankStr;
    }

    public void setRankStr(String rankStr) {
        this.rankStr = rankStr;
    }

    public double getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(double bidAmount) {
        this.bidAmount = bidAmount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBonous() {
        return bonous;
    }

    public void setBonous(String bonous) {
        this.bonous = bonous;
    }

    public String getPirceThousand() {
        return pirceThousand;
    }

    public void setPirceThousand(String pirceThousand) {
        this.pirceThousand = pirceThousand;
    }
}
