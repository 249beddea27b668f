/*
 * Click handler for CreateAddressActivity: while the activity's address selector reports
 * isLoading(), a click calls the selector's initViews().
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;

class AddressPopupToggleListener implements View.OnClickListener {

    final CreateAddressActivity activity;

    AddressPopupToggleListener(CreateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.addressSelector.isLoading()) {
            activity.addressSelector.initViews();
        }
    }
}
