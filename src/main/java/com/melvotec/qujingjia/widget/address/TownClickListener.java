package com.melvotec.qujingjia.widget.address;

import android.view.View;

/**
 * A tap on the town tab reopens the town list when no request is pending and towns exist. No row
 * is highlighted, even if a town was chosen.
 */
class TownClickListener implements View.OnClickListener {
    final AddressSelector owner;

    TownClickListener(AddressSelector owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        if (!owner.isLoading()&&owner.towns!=null&&owner.towns.size()>0) {
            owner.selectTown("-1");
        }
    }
}
