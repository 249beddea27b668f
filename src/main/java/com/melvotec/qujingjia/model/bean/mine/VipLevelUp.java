/*
 * One row pairing a levelUp string with an inviteCount string and a current-level flag, with plain
 * accessors.
 */
package com.melvotec.qujingjia.model.bean.mine;

public class VipLevelUp {

    private String levelUp;
    /**
     * Stored as a String, so any numeric comparison needs parsing first.
     */
    private String inviteCount;
    private boolean currentLevel;

    public String getLevelUp() {
        return levelUp;
    }

    public void setLevelUp(String levelUp) {
        this.levelUp = levelUp;
    }

    public String getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(String inviteCount) {
        this.inviteCount = inviteCount;
    }

    public boolean isCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(boolean currentLevel) {
        this.currentLevel = currentLevel;
    }

}
