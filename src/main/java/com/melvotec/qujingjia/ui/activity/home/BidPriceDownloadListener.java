/*
 * Logs each app-download state reported by the ad SDK for an ad shown on BidPriceActivity, all
 * under the "CSJ" tag. The active-download callback is the only one that touches the activity. It
 * sets the activity's shared bidInProgress flag, so its log line is written only while that flag
 * is still false.
 */
package com.melvotec.qujingjia.ui.activity.home;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.melvotec.qujingjia.utils.Logger;

class BidPriceDownloadListener implements TTAppDownloadListener {
	BidPriceDownloadListener(BidPriceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onIdle() {
		Logger.logError("CSJ", "onIdle 点击开始下载");
	}
	
	@Override
	public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
		// Nothing here sets the flag back to false, so later progress callbacks skip both the
		// assignment and the log line.
		if (!this.activity.bidInProgress) {
			this.activity.bidInProgress = true;
			Logger.logError("CSJ", "onDownloadActive 下载中，点击暂停");
		}
	}
	
	@Override
	public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
		Logger.logError("CSJ", "onDownloadPaused 下载暂停，点击继续");
	}
	
	@Override
	public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
		Logger.logError("CSJ", "onDownloadFailed 下载失败，点击重新下载");
	}
	
	@Override
	public void onInstalled(String fileName, String appName) {
		Logger.logError("CSJ", "onInstalled 安装完成，点击图片打开");
	}
	
	@Override
	public void onDownloadFinished(long totalBytes, String fileName, String appName) {
		Logger.logError("CSJ", "onDownloadFinished 点击安装");
	}
	
	final BidPriceActivity activity;
}
