package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.BaseView;

/**
 * The result callbacks differ in how many extra strings follow phone and token.
 */
public interface SmsCodeView extends BaseView {
    void showError(String result);

    void showPairResult(String phone, String token);

    void showBindResult(String phone, String token, String scanpay);

    void showTripleResult(String phone, String token, String add_code);
}
