/*
 * Holds the reply to a WeChat authorization call. It carries its own code and message instead of
 * using a BaseResult wrapper. It also holds an operation status, the mobile number, the WeChat
 * avatar and nickname, a token, the user id and an invite code, all read through getters.
 */
package com.melvotec.qujingjia.model.bean.mine;

public class WxauthResult {
    private int code;
    private String message;
    private int operationStatus;
    private String mobile;
    private String wxHeadImgUrl;
    private String wxNickName;
    private String token;
    private String userId;
    private String inviteCode;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getOperationStatus() {
        return operationStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWxHeadImgUrl() {
        return wxHeadImgUrl;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
