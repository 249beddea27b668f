/*
 * Holds a set of jifen amounts and related strings as plain fields with getters and setters and no
 * arithmetic between them.
 */
package com.melvotec.qujingjia.model.bean.home;

public class UserJifen {
    /**
     * All int amounts here read 0 until set, so a missing value cannot be told apart from a real
     * 0.
     */
    private int advertJifen;

    private int registJifen;
    private String jifenTips;
    private int jifen;
    private int signJifen;
    /**
     * jifenEnough is a stored flag, not computed from jifen and cutJifen; if the amounts are
     * changed with setters, this flag keeps its old value until it is set too.
     */
    private boolean jifenEnough;
    private int cutJifen;
    private int feelingJifen;
    //邀请新用户获积分
    private int inviteJifen;
    //积分说明图片
    private String jifenDescpPic;
    /**
     * jifenMarketUrl, like jifenDescpPic and jifenTips, is kept as a raw string and returned
     * exactly as set.
     */
    private String jifenMarketUrl;

    public int getAdvertJifen() {
        return advertJifen;
    }

    public void setAdvertJifen(int advertJifen) {
        this.advertJifen = advertJifen;
    }

    public String getJifenMarketUrl() {
        return jifenMarketUrl;
    }

    public void setJifenMarketUrl(String jifenMarketUrl) {
        this.jifenMarketUrl = jifenMarketUrl;
    }

    public int getInviteJifen() {
        return inviteJifen;
    }

    public void setInviteJifen(int inviteJifen) {
        this.inviteJifen = inviteJifen;
    }

    public int getFeelingJifen() {
        return feelingJifen;
    }

    public void setFeelingJifen(int feelingJifen) {
        this.feelingJifen = feelingJifen;
    }

    public String getJifenDescpPic() {
        return jifenDescpPic;
    }

    public void setJifenDescpPic(String jifenDescpPic) {
        this.jifenDescpPic = jifenDescpPic;
    }

    public void setRegistJifen(int registJifen) {
        this.registJifen = registJifen;
    }

    public void setJifenTips(String jifenTips) {
        this.jifenTips = jifenTips;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public void setSignJifen(int signJifen) {
        this.signJifen = signJifen;
    }

    public void setJifenEnough(boolean jifenEnough) {
        this.jifenEnough = jifenEnough;
    }

    public void setCutJifen(int cutJifen) {
        this.cutJifen = cutJifen;
    }

    public int getRegistJifen() {
        return registJifen;
    }

    public String getJifenTips() {
        return jifenTips;
    }

    public int getJifen() {
        return jifen;
    }

    public int getSignJifen() {
        return signJifen;
    }

    public boolean isJifenEnough() {
        return jifenEnough;
    }

    public int getCutJifen() {
        return cutJifen;
    }
}
