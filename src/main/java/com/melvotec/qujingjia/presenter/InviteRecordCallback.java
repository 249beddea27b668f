/*
 * Delivers the invite-record reply for VipInfoPresenter.loadInviteRecords. Code 1 passes the
 * records to showInviteRecords. Any other code only hides loading and shows no message. Server
 * errors and network failures hide loading and pass their text to showMessage.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.mine.InviteRecordEntityResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class InviteRecordCallback implements ResponseCallback<InviteRecordEntityResult> {
    /**
     * The same presenter's view also receives VIP info from VipInfoCallback.
     */
    final VipInfoPresenter presenter;

    InviteRecordCallback(VipInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<InviteRecordEntityResult> call, Response<InviteRecordEntityResult> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        InviteRecordEntityResult responseObj = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(responseObj));
        if (presenter.view != null) {
            // A non-1 code falls through with nothing shown; only the loading indicator was
            // cleared above.
            if (responseObj.getCode() == 1) {
                presenter.view.showInviteRecords(responseObj.getResult());
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showMessage(errorMsg);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showMessage(networkFailureMsg);
        }
    }
}
