/*
 * Starts a user detail load for a token. It shows loading first and passes itself to
 * UserDetailCallback, which hides the loading when the reply arrives.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.AddressView;
import com.melvotec.qujingjia.contract.mine.UserDetailView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class UserDetailPresenter extends PresenterBase implements AddressView {
    /**
     * Package-visible so UserDetailCallback can reach it; may be null.
     */
    UserDetailView view;

    private ApiRequests apiClient;

    public UserDetailPresenter(UserDetailView mView) {
        super();
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadUserDetail(String token) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.requestUserDetail(token, new UserDetailCallback(this));
    }
}
