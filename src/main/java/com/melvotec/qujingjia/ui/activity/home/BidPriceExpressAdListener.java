/*
 * Logs interaction and render events of an express interstitial ad under the "CSJ" tag. Render
 * outcomes also log the milliseconds since the activity's startTime. A successful render is the
 * only path that shows the activity's expressAd over the activity.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melvotec.qujingjia.utils.Logger;

class BidPriceExpressAdListener implements TTNativeExpressAd.AdInteractionListener {
	BidPriceExpressAdListener(BidPriceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAdDismiss() {
		Logger.logError("CSJ", "onAdDismiss 广告关闭");
	}
	
	@Override
	public void onAdClicked(View view, int type) {
		Logger.logError("CSJ", "onAdClicked 广告被点击");
	}
	
	@Override
	public void onAdShow(View view, int type) {
		Logger.logError("CSJ", "onAdShow 广告展示");
	}
	
	@Override
	public void onRenderFail(View view, String msg, int code) {
		// Elapsed time is the current clock minus startTime, so a startTime of 1000 and a clock of
		// 1350 logs "render fail:350".
		Logger.logError("CSJ", "render fail:" + (System.currentTimeMillis() - this.activity.startTime));
		Logger.logError("CSJ", "onRenderFail code=" + code + ",msg=" + msg);
	}
	
	@Override
	public void onRenderSuccess(View view, float width, float height) {
		Logger.logError("CSJ", "render suc:" + (System.currentTimeMillis() - this.activity.startTime));
		Logger.logError("CSJ", "onRenderSuccess 渲染成功");
		// The ad appears only after rendering succeeds; a render failure only logs, and nothing is
		// shown.
		this.activity.expressAd.showInteractionExpressAd(this.activity);
	}
	
	final BidPriceActivity activity;
}
