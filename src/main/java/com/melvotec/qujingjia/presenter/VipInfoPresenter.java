/*
 * Sends two requests against one view, VIP info and one page of invite records, each preceded by
 * showLoading. Their callbacks handle failure differently: VipInfoCallback switches to the error
 * layout, while InviteRecordCallback shows a message. The same view therefore sees both styles.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.InviteRecordView;
import com.melvotec.qujingjia.contract.mine.WalletView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class VipInfoPresenter extends PresenterBase implements WalletView {

	private ApiRequests api;

	InviteRecordView view;

	public VipInfoPresenter(InviteRecordView mView) {
		view = mView;
		api = new ApiRequests();
	}

	/**
	 * 获取vip信息
	 */
	public void loadVipInfo(String token) {
		if (view != null) {
			view.showLoading();
		}
		api.requestVipInfo(token, new VipInfoCallback(this));
	}

	/**
	 * 获取邀请记录
	 */
	public void loadInviteRecords(String token, String pageNo) {
		if (view != null) {
			view.showLoading();
		}
		// pageNo is sent to the API but not stored in the callback, so every page handles failure
		// the same way, unlike JifenDetailsCallback.
		api.requestInviteRecord(token, pageNo, new InviteRecordCallback(this));
	}

}
