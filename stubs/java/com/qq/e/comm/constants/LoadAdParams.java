package com.qq.e.comm.constants;

/**
 * Stand-in for the GDT ad SDK's LoadAdParams: the login the app passes with a splash request.
 * The placeholder ad is not targeted, so the values are not kept.
 */
public class LoadAdParams {

    public void setLoginAppId(String appId) {
    }

    public void setLoginOpenid(String openId) {
    }

    public void setUin(String uin) {
    }
}
