/*
 * Sends the given ID-card suffix value with the token and opens the cancelable loading first.
 * ToastResultCallback closes that loading and passes the result to onPriceResult, or toasts the
 * error text. The view field is package-visible for it.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.home.BidPriceContract;
import com.melvotec.qujingjia.contract.home.BidPriceView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class IdcardSuffixPresenter extends PresenterBase implements
        BidPriceContract {
    BidPriceView view;

    private ApiRequests api;

    public IdcardSuffixPresenter(BidPriceView mView) {
        this.view = mView;
        api = new ApiRequests();
    }

    public void verifyIdcardSuffix(String token, String idcardLastsix) {
        if (view != null) {
            view.showCancelableLoading();
        }
        api.requestSaveIdcardLastSix(token, idcardLastsix, new ToastResultCallback(this));
    }
}
