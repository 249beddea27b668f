/*
 * Sends change-mobile and SMS-code requests, giving each a callback that holds this presenter and
 * updates its view. Only bindMobile shows loading first; sendSmsCode starts its request with no
 * indicator.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.CommonResultView;
import com.melvotec.qujingjia.contract.mine.ExchangeView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class BindMobilePresenter extends PresenterBase implements ExchangeView {
    /**
     * Read directly by BindMobileCallback and SendSmsCallback when their replies arrive.
     */
    CommonResultView view;

    private ApiRequests apiClient;

    public BindMobilePresenter(CommonResultView mView) {
        super();
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void bindMobile(String token, String mobile, String code) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.requestChangeMobile(token, mobile, code, new BindMobileCallback(this));
    }

    public void sendSmsCode(String mobile, String scope) {
        apiClient.requestSmsCode(mobile, scope, new SendSmsCallback(this));
    }
}
