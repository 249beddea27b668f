package com.melvotec.qujingjia.contract.mine;

/**
 * The sign-in screen's presenter (LoginPresenter), under the name the screen uses.
 */
public interface WechatAuthPresenter extends SmsCodeView {
}
