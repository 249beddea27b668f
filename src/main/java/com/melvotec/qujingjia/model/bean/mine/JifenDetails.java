/*
 * Flat record of one jifen entry carrying a missionId, createTime, descp, id, userId and an int
 * jifen amount. Setters and getters only copy values in and out, and the order in which they
 * appear has no effect.
 */
package com.melvotec.qujingjia.model.bean.mine;

public class JifenDetails {

    private String missionId;
    private String createTime;
    /**
     * An int, so it reads 0 when unset; nothing here restricts it to positive values.
     */
    private int jifen;
    /**
     * The id is a String while userId is an int, so the two cannot be compared or swapped without
     * conversion.
     */
    private String id;
    private int userId;
    private String descp;

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getMissionId() {
        return missionId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getJifen() {
        return jifen;
    }

    public String getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getDescp() {
        return descp;
    }
}
