/*
 * Issues three requests that share one view field: gift info, a receiver-ID check and a transfer
 * submit. Gift info and the submit call showLoading before sending, while the receiver-ID check
 * sends straight away. Each request has its own callback class, which reads view at reply time.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.GiftView;
import com.melvotec.qujingjia.contract.mine.GuideView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class TransferPresenter extends PresenterBase implements GuideView {

	private ApiRequests api;

	GiftView view;

	public TransferPresenter(GiftView mView) {
		view = mView;
		api = new ApiRequests();
	}

	/**
	 * 获取赠送积分基本信息
	 */
	public void loadGiftInfo(String token) {
		if (view != null) {
			view.showLoading();
		}
		api.requestGiftBaseInfo(token, new GiftInfoCallback(this));
	}

	/**
	 * 检测有效转账账号并获取转账信息
	 */
	public void loadReceiverId(String transferId, String token) {
		// The transfer ID comes before the token here, unlike the order in the other requests.
		api.requestValidTransferId(transferId, token, new ReceiverIdCallback(this));
	}

	/**
	 * 获取赠送积分结果
	 */
	public void transferPoints(String token, String transferJf, String transferId, String type, String captcha) {
		if (view != null) {
			view.showLoading();
		}
		// type goes both to the API call and to TransferCallback, which returns it to the view
		// with the reply.
		api.requestGiftSubmit(token, transferJf, transferId, type, captcha, new TransferCallback(this, type));
	}

}
