/*
 * Holds an openid and an access token as strings with getters only.
 */
package com.melvotec.qujingjia.model.bean.mine;

public class WechatResult {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
