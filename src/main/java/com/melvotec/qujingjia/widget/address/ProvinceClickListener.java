/*
 * A tap on the province tab reopens the province list with the current province highlighted. It
 * does so only when no request is pending and provinces exist.
 */
package com.melvotec.qujingjia.widget.address;

import android.view.View;

class ProvinceClickListener implements View.OnClickListener {
  final AddressSelector owner;

  ProvinceClickListener(AddressSelector owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    if (!owner.isLoading() && owner.provinces!=null&&owner.provinces.size()>0) {
      owner.selectProvince(owner.selectedProvince == null ? "-1" : owner.selectedProvince.id);
    }
  }
}
