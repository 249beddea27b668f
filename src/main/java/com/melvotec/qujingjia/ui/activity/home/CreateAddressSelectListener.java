/*
 * Passes AddressSelector results back to CreateAddressActivity. A failure message goes to the
 * activity's error dialog. A selection resets the selector, stores the id in areaIds and shows the
 * full address text in place of the prompt text.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;

import com.melvotec.qujingjia.widget.address.AddressSelector;

class CreateAddressSelectListener implements AddressSelector.AddressCallback{

    final CreateAddressActivity activity;

    CreateAddressSelectListener(CreateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        activity.showErrorDialog(msg);
    }

    @Override
    public void onSelected(String address,String province,String city,String county,String town,String id) {
        activity.addressSelector.initViews();
        // Only the id is kept; the province, city, county and town arguments are not used.
        activity.areaIds = id;
        activity.addressSelectorText.setText("");
        activity.addressResultText.setVisibility(View.VISIBLE);
        activity.addressResultText.setText(address);
    }
}
