/*
 * Handles the city list for the chosen province. On success it hides the spinner, stores the
 * cities, shows the hint in the city tab and switches the list to level 2 with no row highlighted.
 * Both error paths hide the spinner and pass the message to the selector's AddressCallback if one
 * is set.
 */
package com.melvotec.qujingjia.widget.address;

import android.view.View;

import com.melvotec.qujingjia.api.DataCallback;
import com.melvotec.qujingjia.model.bean.home.ProvinceModel.JDCity;

import java.util.ArrayList;

class CityCallback implements DataCallback<ArrayList<JDCity>> {
    final AddressSelector owner;

    CityCallback(AddressSelector owner) {
        this.owner = owner;
    }

    @Override public void onSuccess(ArrayList<JDCity> result) {
        owner.loadingView.setVisibility(View.GONE);
				owner.cities = result;
				owner.cityView.setText(owner.defaultHint);
				owner.selectCity("-1");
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
