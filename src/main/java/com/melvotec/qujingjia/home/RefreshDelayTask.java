package com.melvotec.qujingjia.home;

/**
 * Posted by CountdownFinishListener.onFinish. Hands its fragment and 1 to
 * HomeFragment.access$1300.
 */
class RefreshDelayTask implements Runnable {

	RefreshDelayTask(CountdownFinishListener countdownfinishlistener) {
		listener = countdownfinishlistener;
	}

	@Override
	public void run() {
		HomeFragment.access$1300(listener.fragment, 1);
	}

	final CountdownFinishListener listener;
}
