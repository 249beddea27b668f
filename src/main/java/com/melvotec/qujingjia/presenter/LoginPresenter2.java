/*
 * Binds a mobile number to a WeChat login and fetches SMS codes. Each request gets its own
 * callback holding this presenter, and the callback reads the view field when its reply arrives.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.LoginView;
import com.melvotec.qujingjia.contract.mine.WxauthView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class LoginPresenter2 extends PresenterBase implements LoginView {

	private ApiRequests api;

	WxauthView view;

	public LoginPresenter2(WxauthView mView) {
		view = mView;
		api = new ApiRequests();
	}

	/**
	 * 为手机号码绑定微信登录
	 */
	@Override
	public void bindMobile(String type, String openId, String mobile, String code) {
		if (view != null) {
			view.showLoading();
		}
		// WechatLoginCallback2 hides the loading indicator shown just above on every outcome,
		// provided a view is present.
		api.requestRelevantMobile(type, openId, mobile, code, new WechatLoginCallback2(this));
	}

	/**
	 * 获取短信验证码
	 */
	@Override
	public void sendVerifyCode(String mobile, String scope) {
		// No loading indicator is shown before this request; SmsCodeCallback2 calls
		// hideWxauthLoading on success instead.
		api.requestSmsCode(mobile, scope, new SmsCodeCallback2(this));
	}

}
