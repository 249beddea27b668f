/*
 * Handles the county list for the chosen city. On success it hides the spinner, stores the
 * counties, shows the hint in the county tab and switches the list to level 3 with no row
 * highlighted. On error or failure it hides the spinner and passes the message to the selector's
 * AddressCallback when one is set.
 */
package com.melvotec.qujingjia.widget.address;

import android.view.View;

import com.melvotec.qujingjia.api.DataCallback;
import com.melvotec.qujingjia.model.bean.home.ProvinceModel.JDCounty;

import java.util.ArrayList;

class CountyCallback implements DataCallback<ArrayList<JDCounty>> {
    final AddressSelector owner;

    CountyCallback(AddressSelector owner) {
        this.owner = owner;
    }

    @Override public void onSuccess(ArrayList<JDCounty> result) {
        owner.loadingView.setVisibility(View.GONE);
				owner.counties = result;
                owner.countyView.setText(owner.defaultHint);
				owner.selectCounty("-1");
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
