/*
 * Holds one rights row: a rightsLevel string, two int limits and a flag marking the current level,
 * each settable on its own.
 */
package com.melvotec.qujingjia.model.bean.mine;

public class UserVipRights {

    private String rightsLevel;
    private int advertLimit;
    private int bidLimit;
    /**
     * Defaults to false; nothing in the class stops several rows from being flagged as current.
     */
    private boolean currentLevel;

    public String getRightsLevel() {
        return rightsLevel;
    }

    public void setRightsLevel(String rightsLevel) {
        this.rightsLevel = rightsLevel;
    }

    public boolean isCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(boolean currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getAdvertLimit() {
        return advertLimit;
    }

    public void setAdvertLimit(int advertLimit) {
        this.advertLimit = advertLimit;
    }

    public int getBidLimit() {
        return bidLimit;
    }

    public void setBidLimit(int bidLimit) {
        this.bidLimit = bidLimit;
    }
}
