package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.BaseView;

public interface LoginView extends BaseView {
    void showLoginResult(String phone, String token);

    /**
     * Carries add_code and scanpay in addition to phone and token.
     */
    void showBindFourResult(String phone, String token, String add_code, String scanpay);
}
