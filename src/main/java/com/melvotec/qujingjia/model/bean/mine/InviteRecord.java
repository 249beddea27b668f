/*
 * Holds one invite row: the invite time, the invitee's nickname and a validity flag. All three are
 * kept as strings and read only through getters.
 */
package com.melvotec.qujingjia.model.bean.mine;

public class InviteRecord {
    private String inviteTime;
    private String nickName;
    private String isValid;

    public String getInviteTime() {
        return inviteTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIsValid() {
        return isValid;
    }
}
