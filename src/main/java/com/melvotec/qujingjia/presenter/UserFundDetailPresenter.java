/*
 * Starts a wallet request for one page of fund details. It shows loading first and passes the page
 * number on, so UserFundDetailCallback can treat the first page differently.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.AccountView;
import com.melvotec.qujingjia.contract.mine.FundDetailView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class UserFundDetailPresenter extends PresenterBase implements AccountView {
    /**
     * Package-visible so UserFundDetailCallback can update it; may be null.
     */
    FundDetailView view;

    private ApiRequests apiClient;

    public UserFundDetailPresenter(FundDetailView mView) {
        super();
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadUserFundDetails(String token, String pageNo) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.requestWallet(token, pageNo, new UserFundDetailCallback(this, pageNo));

    }
}
