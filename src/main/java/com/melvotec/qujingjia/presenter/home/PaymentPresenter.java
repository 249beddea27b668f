/*
 * Drives three payment requests against one PayMethodView: loading the pay channels, preparing a
 * WeChat payment and submitting a payment. Channel loading shows the full-page loading state and
 * its reply goes to PayChannelCallback. The other two show the lighter loading indicator, and both
 * their replies reach the view's onPayPrepared.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.contract.home.PayMethodView;
import com.melvotec.qujingjia.contract.home.PaymentContract;
import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class PaymentPresenter extends PresenterBase implements PaymentContract {

    private ApiRequests apiClient;
    PayMethodView view;

    public PaymentPresenter(PayMethodView mView) {
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadPayChannels() {
        if (view != null) {
            view.showPageLoading();
        }
        apiClient.requestPayChannel(new PayChannelCallback(this));
    }

    public void prepareWechatPay(String outTradeNo, String type, String userToken, String amount) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.requestWechatPay(outTradeNo,type,userToken,amount,new WechatPrepareCallback(this));
    }

    public void submitPayment(String orderId, String orderType, String type, String token, String payAmount, String amount,
                              String bankcard, String outTradeNo) {
        if (view != null) {
            view.showLoading();
        }
        // This submits the payment, and its reply is handled by WechatPayCallback, which passes
        // the prepared result to the view.
        apiClient.requestPayPrepare(orderId,orderType,type,token,payAmount,amount,bankcard,outTradeNo,new WechatPayCallback(this));
    }
}
