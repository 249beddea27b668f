/*
 * Starts the four login-screen requests, each with its own callback that holds this presenter.
 * They are a WeChat token exchange, a WeChat login with openid and access token, a mobile login
 * with an SMS code, and the sending of that code. The token and login calls show loading before
 * sending and their callbacks hide it; the SMS request shows none.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.WechatAuthPresenter;
import com.melvotec.qujingjia.contract.mine.WechatAuthView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class LoginPresenter extends PresenterBase implements WechatAuthPresenter {
    /**
     * Read by the callbacks of this presenter when their replies arrive.
     */
    WechatAuthView view;

    private ApiRequests apiClient;

    public LoginPresenter(WechatAuthView mView) {
        super();
        this.view = mView;
        apiClient = new ApiRequests();
    }

    @Override
    public void wechatLogin(String openid, String access_token, String token) {
        if (view != null) {
            view.showLoading();
        }

        apiClient.requestWxAuth(openid, access_token, token, new WxauthLoginResultCallback(this));
    }

    @Override
    public void requestWechatToken(String wechat_code) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.requestAccessToken(wechat_code, new WechatLoginCallback(this));
    }

    @Override
    public void login(String type, String mobile, String code) {
        if (view != null) {
            view.showLoading();
        }

        apiClient.requestRegister(type, mobile, code, new MobileLoginCallback(this));
    }

    @Override
    public void sendSmsCode(String mobile, String scope) {
        apiClient.requestSmsCode(mobile, scope, new SmsCodeCallback(this));
    }
}
