/*
 * Extends GuideStatusPresenter with a second request through requestGuideVideo, keeping its own
 * ApiRequests and view2. Because mView also goes to super, view and view2 hold the same object.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.GuideStatusView;
import com.melvotec.qujingjia.contract.mine.ReceiverView;

public class UserInfoPresenter extends GuideStatusPresenter implements ReceiverView {

	private ApiRequests api2;

	GuideStatusView view2;

	public UserInfoPresenter(GuideStatusView mView) {
		super(mView);
		view2 = mView;
		api2 = new ApiRequests();
	}

	public void loadUserInfo(String token) {
		if (view2 != null) {
			view2.showLoading();
		}
		// UserInfoCallback talks to view2, while the inherited loadGuideStatus path talks to view.
		api2.requestGuideVideo(token, new UserInfoCallback(this));
	}


}
