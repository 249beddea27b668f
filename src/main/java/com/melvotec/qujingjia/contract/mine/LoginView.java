/*
 * BaseView with two actions: send a verify code for a mobile and scope, and bind a mobile.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.BaseView;

public interface LoginView extends BaseView {
    void sendVerifyCode(String mobile, String scope);

    void bindMobile(String type, String openId, String mobile, String code);
}
