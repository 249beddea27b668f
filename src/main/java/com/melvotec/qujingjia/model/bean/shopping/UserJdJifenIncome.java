/*
 * Holds two int jifen figures, comming and today, with create and update times as strings, each
 * set and read independently.
 */
package com.melvotec.qujingjia.model.bean.shopping;

public class UserJdJifenIncome {

    private int commingJifen;
    /**
     * Both timestamps are kept as raw Strings with no parsing, so ordering or date math is left to
     * callers.
     */
    private String createTime;
    private int todayJifen;
    private String updateTime;

    public int getCommingJifen() {
        return commingJifen;
    }

    public void setCommingJifen(int commingJifen) {
        this.commingJifen = commingJifen;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTodayJifen() {
        return todayJifen;
    }

    public void setTodayJifen(int todayJifen) {
        this.todayJifen = todayJifen;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
