/*
 * Aggregates profile strings, progress values and two lists, VipLevelUp rows and UserVipRights
 * rows, plus a FeatureContent detail. The class only stores what it is given: it computes no
 * progress, picks no current level from the lists, and keeps no link between vipLevel and
 * maxLevel. Callers read the nested objects through the getters and work on them directly.
 */
package com.melvotec.qujingjia.model.bean.mine;

import com.melvotec.qujingjia.model.bean.home.FeatureContent;

import java.util.List;

public class VipInfoEntity {

    private String vipLevel;
    private String nickName;
    private String avatar;
    private String progressDesc;
    /**
     * An int with no clamping, so values outside a percentage range pass through unchanged; 0 when
     * unset.
     */
    private int progressPersent;
    private String maxLevel;
    /**
     * Both lists are null until set, and the getters return the stored list itself, so a caller
     * adding or removing items changes this entity's contents.
     */
    private List<VipLevelUp> vipLevelUp;
    private List<UserVipRights> userVipRights;
    /**
     * Like the lists, the FeatureContent is kept by reference, not copied.
     */
    private FeatureContent vipLevelUpDetail;

    public String getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(String maxLevel) {
        this.maxLevel = maxLevel;
    }

    public List<VipLevelUp> getVipLevelUp() {
        return vipLevelUp;
    }

    public void setVipLevelUp(List<VipLevelUp> vipLevelUp) {
        this.vipLevelUp = vipLevelUp;
    }

    public List<UserVipRights> getUserVipRights() {
        return userVipRights;
    }

    public void setUserVipRights(List<UserVipRights> userVipRights) {
        this.userVipRights = userVipRights;
    }

    public FeatureContent getVipLevelUpDetail() {
        return vipLevelUpDetail;
    }

    public void setVipLevelUpDetail(FeatureContent vipLevelUpDetail) {
        this.vipLevelUpDetail = vipLevelUpDetail;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getProgressDesc() {
        return progressDesc;
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
    }

    public int getProgressPersent() {
        return progressPersent;
    }

    public void setProgressPersent(int progressPersent) {
        this.progressPersent = progressPersent;
    }
}
