/*
 * Logs callbacks of a unified interstitial ad under the "GDT" tag. Two callbacks read details back
 * from the activity's interstitialAd: the price when the ad is received and the click URL from its
 * extras when it is clicked. Every other callback only writes a fixed line.
 */
package com.melvotec.qujingjia.ui.activity.home;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.melvotec.qujingjia.utils.Logger;

import java.util.Locale;

class BidPriceGdtListener implements UnifiedInterstitialADListener {
	BidPriceGdtListener(BidPriceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onADReceive() {
		// The eCPM is read from the activity's interstitialAd field, so that field has to be set
		// before the SDK delivers this callback.
		Logger.logError("GDT", "onADReceive 广告加载成功 eCPM价格(单位是分) = " + this.activity.interstitialAd.getECPM());
	}
	
	@Override
	public void onNoAD(AdError error) {
		// The default locale is used for the %d formatting of the error code.
		String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
		Logger.logError("GDT", "onNoAD msg = " + msg);
	}
	
	@Override
	public void onADOpened() {
		Logger.logError("GDT", "onADOpened");
	}
	
	@Override
	public void onADExposure() {
		Logger.logError("GDT", "onADExposure");
	}
	
	@Override
	public void onADClicked() {
		// When getExt returns null an empty string is logged; otherwise it logs the "clickUrl"
		// entry, which is itself null if that key is absent.
		Logger.logError("GDT", "onADClicked : " + (this.activity.interstitialAd.getExt() != null ? this.activity.interstitialAd.getExt().get("clickUrl") : ""));
	}
	
	@Override
	public void onADLeftApplication() {
		Logger.logError("GDT", "onADLeftApplication");
	}
	
	@Override
	public void onADClosed() {
		Logger.logError("GDT", "onADClosed");
	}
	
	final BidPriceActivity activity;
}
