/*
 * Starts a bill-of-lading list request for a token and hands the reply to LadingListCallback,
 * which ends the loading shown here.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.BillLadingListView;
import com.melvotec.qujingjia.contract.mine.MineLoadingView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class LadingListPresenter extends PresenterBase implements MineLoadingView {
    /**
     * Package-visible so LadingListCallback can read it when the reply arrives; null skips all
     * view calls there.
     */
    BillLadingListView view;

    private ApiRequests apiClient;

    public LadingListPresenter(BillLadingListView mView) {
        super();
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void getBillLadingList(String token) {
        if (view != null) {
            view.showLoading();
        }

        apiClient.requestLadingList(token, new LadingListCallback(this));
    }
}
