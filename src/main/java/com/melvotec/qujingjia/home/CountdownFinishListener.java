/*
 * When a countdown ends, shows the fragment's loading dialog, then posts a RefreshDelayTask that
 * asks the fragment to refresh two seconds later.
 */
package com.melvotec.qujingjia.home;

import android.os.Handler;

import com.melvotec.qujingjia.utils.CountdownTimer;
import com.melvotec.qujingjia.utils.Logger;

class CountdownFinishListener implements CountdownTimer.CountdownListener {

	CountdownFinishListener(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public void onFinish() {
		fragment.showDialog();
		Logger.logVerbose(HomeFragment.logTag, "倒计时结束 触发刷新");
		(new Handler()).postDelayed(new RefreshDelayTask(this), 2000L);
	}

	/**
	 * Read by RefreshDelayTask when it runs.
	 */
	final HomeFragment fragment;
}
