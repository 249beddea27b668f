/*
 * A tap on the city tab reopens the city list with the current city highlighted. It does so only
 * when no request is pending and cities have been loaded.
 */
package com.melvotec.qujingjia.widget.address;

import android.view.View;

class CityClickListener implements View.OnClickListener {
    final AddressSelector owner;

    CityClickListener(AddressSelector owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        if (!owner.isLoading() && owner.cities!=null&&owner.cities.size()>0) {
            owner.selectCity(owner.selectedCity == null ? "-1" : owner.selectedCity.id);
        }
    }
}
