/*
 * Row click handler for the address list. It passes the clicked row's position to
 * AddressSelector.setAddress, and ignores the tap while the loading spinner is visible.
 */
package com.melvotec.qujingjia.widget.address;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {
    final AddressSelector selector;
    final int position;

    AdapterItemClickListener(AddressSelector selector, int position) {
        this.selector = selector;
        this.position = position;
    }

    @Override public void onClick(View v) {
        if(!selector.isLoading()){
        selector.setAddress(position);
    }
  }
}
