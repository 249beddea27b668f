/*
 * Saves a new address for the user identified by token, showing the loading indicator before the
 * request and leaving its removal and the result to AddressCallback.
 */
package com.melvotec.qujingjia.presenter.home;

import com.melvotec.qujingjia.contract.home.AddressContract;
import com.melvotec.qujingjia.contract.home.AddressSaveView;
import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class AddressPresenter extends PresenterBase implements AddressContract {

    private ApiRequests apiClient;
    AddressSaveView view;

    public AddressPresenter(AddressSaveView mView) {
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void submitAddress(String consignee, String phone, String token, String areaIds, String area, String address) {
        if (view != null) {
            view.showLoading();
        }
        // All six fields are forwarded unchanged, in the same order, to requestInsertAddress.
        apiClient.requestInsertAddress(consignee,phone,token,areaIds,area,address,new AddressCallback(this));
    }

}
