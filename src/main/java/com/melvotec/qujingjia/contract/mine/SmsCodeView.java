package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.BaseView;

/**
 * SMS code, mobile login and WeChat login requests of the sign-in screen.
 */
public interface SmsCodeView extends BaseView {
    void requestWechatToken(String wechat_code);

    void sendSmsCode(String mobile, String scope);

    void wechatLogin(String openid, String access_token, String token);

    void login(String type, String mobile, String code);
}
