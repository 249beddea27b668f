/*
 * Holds one mission record from the earn-points model as plain fields with getters and setters,
 * none of which check or transform their values. It is Serializable through BaseBean, so a whole
 * Missions object can be written by Java serialization, nested UserVipByADResp and list included,
 * when every member is serializable. Numeric fields left unset read as 0 and object fields as
 * null.
 */
package com.melvotec.qujingjia.model.bean.earnpoints;

import com.melvotec.qujingjia.model.BaseBean;

import java.util.List;

public class Missions extends BaseBean {

    /**
     * The list is stored and returned as given, without a copy; serializing this object also needs
     * the runtime List type to be serializable, as ArrayList is.
     */
    private List<String> advertTypeList;
    /**
     * Nested reply kept for this mission; it is null until setUserVipByADResp is called, so
     * callers must check it before reading its limits.
     */
    private UserVipByADResp userVipByADResp;
    /**
     * Kept apart from missionType; no code here links the two, so each is set and read on its own.
     */
    private int type;
    private int dateless;
    private int isValid;
    private String icon;
    private int finished;
    private String descp;
    /**
     * Held as text rather than a number, so any counting or comparison must parse it first.
     */
    private String personCount;
    /**
     * Start, end, creation and finish times are all raw strings; nothing here parses them or
     * checks their order.
     */
    private String missionEndTime;
    private int missionType;
    private String createTime;
    /**
     * Points value for the mission; finishedJifen is a separate field and is not derived from it.
     */
    private int jifen;
    private String missionStartTime;
    private String name;
    private String id;
    private String iconUrl;
    private int finishedJifen;
    private String finishedDescp;
    private String finishedTime;

    public UserVipByADResp getUserVipByADResp() {
        return userVipByADResp;
    }

    public void setUserVipByADResp(UserVipByADResp userVipByADResp) {
        this.userVipByADResp = userVipByADResp;
    }

    public List<String> getAdvertTypeList() {
        return advertTypeList;
    }

    public void setAdvertTypeList(List<String> advertTypeList) {
        this.advertTypeList = advertTypeList;
    }

    public int getFinishedJifen() {
        return finishedJifen;
    }

    public void setFinishedJifen(int finishedJifen) {
        this.finishedJifen = finishedJifen;
    }

    public String getFinishedDescp() {
        return finishedDescp;
    }

    public void setFinishedDescp(String finishedDescp) {
        this.finishedDescp = finishedDescp;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDateless(int dateless) {
        this.dateless = dateless;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    public void setMissionEndTime(String missionEndTime) {
        this.missionEndTime = missionEndTime;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public void setMissionStartTime(String missionStartTime) {
        this.missionStartTime = missionStartTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getDateless() {
        return dateless;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getIcon() {
        return icon;
    }

    public int getFinished() {
        return finished;
    }

    public String getDescp() {
        return descp;
    }

    public String getPersonCount() {
        return personCount;
    }

    public String getMissionEndTime() {
        return missionEndTime;
    }

    public int getMissionType() {
        return missionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getJifen() {
        return jifen;
    }

    public String getMissionStartTime() {
        return missionStartTime;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
