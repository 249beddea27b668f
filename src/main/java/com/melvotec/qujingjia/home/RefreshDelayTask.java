package com.melvotec.qujingjia.home;

/**
 * Posted by CountdownFinishListener.onFinish. Hands its fragment and 1 to
 * HomeFragment.refreshData.
 */
class RefreshDelayTask implements Runnable {

	RefreshDelayTask(CountdownFinishListener countdownfinishlistener) {
		listener = countdownfinishlistener;
	}

	@Override
	public void run() {
		listener.fragment.refreshData(1);
	}

	final CountdownFinishListener listener;
}
