/*
 * Handles the province list. On success it hides the spinner, stores the provinces, shows the hint
 * in the province tab and opens level 1 with no row highlighted, which is the first state the
 * picker shows. On error or failure it hides the spinner and passes the message to the selector's
 * AddressCallback when one is set.
 */
package com.melvotec.qujingjia.widget.address;

import android.view.View;

import com.melvotec.qujingjia.api.DataCallback;
import com.melvotec.qujingjia.model.bean.home.ProvinceModel.JDProvince;

import java.util.ArrayList;

class ProvinceCallback implements DataCallback<ArrayList<JDProvince>> {
    final AddressSelector owner;

    ProvinceCallback(AddressSelector owner) {
        this.owner = owner;
    }

    @Override public void onSuccess(ArrayList<JDProvince> result) {
        owner.loadingView.setVisibility(View.GONE);
				owner.provinces = result;
				owner.provinceView.setText(owner.defaultHint);
        owner.selectProvince("-1");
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
