/*
 * Sends a nickname update with the token, showing loading first when a view is set. The reply is
 * routed through NicknameCallback, which reads this presenter's view field when it arrives.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.CommonBindView;
import com.melvotec.qujingjia.contract.mine.RealNameView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class NicknamePresenter extends PresenterBase implements RealNameView {

	private ApiRequests api;

	/**
	 * Package-private so NicknameCallback can read it.
	 */
	CommonBindView view;

	public NicknamePresenter(CommonBindView mView) {
		view = mView;
		api = new ApiRequests();
	}

	/**
	 * 完善资料
	 */
	public void updateNickName(String token, String nickName) {
		if (view != null) {
			view.showLoading();
		}
		api.requestNickname(token, nickName, new NicknameCallback(this));
	}

}
