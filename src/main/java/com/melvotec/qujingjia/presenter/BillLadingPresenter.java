/*
 * Starts a bill-of-lading detail query and hands its reply to BillLadingCallback, which hides the
 * loading that this presenter shows first.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.BillLadingView;
import com.melvotec.qujingjia.contract.mine.MineBaseView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class BillLadingPresenter extends PresenterBase implements MineBaseView {
    /**
     * Package-visible so BillLadingCallback can update the same view when the reply arrives; may
     * be null.
     */
    BillLadingView view;

    private ApiRequests apiClient;

    public BillLadingPresenter(BillLadingView mView) {
        super();
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void getBillLadingDetail(String token, String billLadingId) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.queryBill(token, billLadingId, new BillLadingCallback(this));
    }
}
