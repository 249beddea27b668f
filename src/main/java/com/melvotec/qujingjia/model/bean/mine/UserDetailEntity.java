/*
 * Holds the user's profile: id, nickname, avatar, VIP level, points text and market link, fund,
 * order count, per-type message counts, real name, ID card, and WeChat picture and name. It is
 * Serializable, so Java serialization can write it whole, and every object it holds must be
 * Serializable too; that is why Messages implements the interface.
 */
package com.melvotec.qujingjia.model.bean.mine;

import java.io.Serializable;
import java.util.List;

public class UserDetailEntity implements Serializable {
    private String id;
    private String nickName;
    private String avatar;
    private String vipLevel;
    private String jifenDesc;
    private String jifenMarketUrl;
    /**
     * Held as a String rather than a number; NumberFormatter.format(String, int) can show it with
     * fixed decimals.
     */
    private String fund;
    private int orderCount;
    private List<Messages> messages;
    private String name;
    private String idcard;
    private String wxHeadImgUrl;
    private String wxNickName;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * This is the only setter, so nickName is the one field that can be changed after the object
     * is built.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getJifenDesc() {
        return jifenDesc;
    }

    public String getJifenMarketUrl() {
        return jifenMarketUrl;
    }

    public String getFund() {
        return fund;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public List<Messages> getMessages() {
        return messages;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getWxHeadImgUrl() {
        return wxHeadImgUrl;
    }

    public String getWxNickName() {
        return wxNickName;
    }
}
