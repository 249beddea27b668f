/*
 * Starts a guide-status request, calling showLoading first when a view is set. It hands the
 * request a GuideStatusCallback, which reads this presenter's package-visible view field when the
 * reply arrives.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.GuideStatusBase;
import com.melvotec.qujingjia.contract.mine.InviteView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class GuideStatusPresenter extends PresenterBase implements InviteView {

	private ApiRequests api;

	/**
	 * Package-private so GuideStatusCallback can reach it; a null view suppresses every UI call.
	 */
	GuideStatusBase view;

	public GuideStatusPresenter(GuideStatusBase mView) {
		view = mView;
		api = new ApiRequests();
	}

	public void loadGuideStatus(String token) {
		if (view != null) {
			view.showLoading();
		}
		api.requestGuideStatus(token, new GuideStatusCallback(this));
	}


}
