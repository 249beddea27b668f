/*
 * Sends three account requests for a profile screen: an avatar upload, a WeChat binding with
 * openid and access token, and a WeChat token exchange for a code. Each shows loading first and
 * passes this presenter to its callback, which reads the view field when the reply arrives.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.ProfileView;
import com.melvotec.qujingjia.contract.mine.WechatBindView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class WxauthPresenter extends PresenterBase implements ProfileView {
    /**
     * Package-visible so the callbacks can update it; may be null.
     */
    WechatBindView view;

    private ApiRequests apiClient;

    public WxauthPresenter(WechatBindView mView) {
        super();
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void uploadAvatar(String token, String content) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.requestHeadImg(token, content, new AccountBindCallback(this));
    }

    public void bindWechat(String openid, String access_token, String token) {
        if (view != null) {
            view.showLoading();
        }

        apiClient.requestWxAuth(openid, access_token, token, new WxauthLoginCallback(this));
    }

    public void fetchWechatToken(String wechat_code) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.requestAccessToken(wechat_code, new WechatCodeCallback(this));
    }
}
