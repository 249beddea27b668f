/*
 * A tap on the county tab reopens the county list with the current county highlighted. It does so
 * only when no request is pending and counties exist.
 */
package com.melvotec.qujingjia.widget.address;

import android.view.View;

class CountyClickListener implements View.OnClickListener {
    final AddressSelector owner;

    CountyClickListener(AddressSelector owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        if (!owner.isLoading()&&owner.counties!=null&&owner.counties.size()>0) {
            owner.selectCounty(owner.selectedCounty == null ? "-1" : owner.selectedCounty.id);
        }
    }
}
