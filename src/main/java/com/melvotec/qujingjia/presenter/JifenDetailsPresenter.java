/*
 * Requests one page of points details, showing loading first when a view is set. It passes the
 * page number on to JifenDetailsCallback, so the reply handler can treat the first page
 * differently from later ones.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.JifenDetailContract;
import com.melvotec.qujingjia.contract.mine.JifenDetailView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class JifenDetailsPresenter extends PresenterBase implements JifenDetailContract {

	private ApiRequests api;

	/**
	 * Read by JifenDetailsCallback at reply time; a null view suppresses all UI calls.
	 */
	JifenDetailView view;

	public JifenDetailsPresenter(JifenDetailView mView) {
		view = mView;
		api = new ApiRequests();
	}

	/**
	 * 获取积分明细
	 */
	public void loadJifenDetails(String token, String pageNo) {
		if (view != null) {
			view.showLoading();
		}
		api.requestJifenDetails(token, pageNo, new JifenDetailsCallback(this, pageNo));
	}

}
