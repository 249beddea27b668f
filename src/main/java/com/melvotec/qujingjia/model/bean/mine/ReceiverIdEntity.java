/*
 * Carries a receiver's avatar and nickname as strings with getters only.
 */
package com.melvotec.qujingjia.model.bean.mine;

public class ReceiverIdEntity {
    private String avatar;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
