/*
 * Handles the town list for the chosen county. A non-empty result opens level 4 like the other
 * levels. An empty result finishes the selection at county level: onSelected gets an empty town,
 * the address without a town, and an id ending in "_0". Errors hide the spinner and pass the
 * message to AddressCallback when one is set.
 */
package com.melvotec.qujingjia.widget.address;

import android.view.View;

import com.melvotec.qujingjia.api.DataCallback;
import com.melvotec.qujingjia.model.bean.home.ProvinceModel.JDTown;

import java.util.ArrayList;

class TownCallback implements DataCallback<ArrayList<JDTown>> {
    final AddressSelector owner;

    TownCallback(AddressSelector owner) {
        this.owner = owner;
    }

    @Override public void onSuccess(ArrayList<JDTown> result) {
        owner.loadingView.setVisibility(View.GONE);
        // An empty list leaves towns and currentLevel unchanged; currentLevel stays 3, so both
        // full-address helpers leave the town out.
        if(result.size()>0){
					owner.towns = result;
                    owner.townView.setText(owner.defaultHint);
					owner.selectTown("-1");
        }else {
            if(owner.callback!=null)
						owner.callback.onSelected(owner.getFullAddress(),owner.selectedProvince.province,owner.selectedCity.city,owner.selectedCounty.county,"",owner.getFullAddressId());
				}
			}

		@Override
		public void error(int code, String errorMsg) {
			owner.loadingView.setVisibility(View.GONE);
			if(owner.callback!=null){
				owner.callback.onFailure(errorMsg);
			}
		}

		@Override public void onFailure(String failureMsg) {
        owner.loadingView.setVisibility(View.GONE);
        if(owner.callback!=null){
					owner.callback.onFailure(failureMsg);
				}
    }
}
