/*
 * Reaches the activity through the countdown listener that posted it and calls requestBidInfo with
 * the argument 1.
 */
package com.melvotec.qujingjia.ui.activity.home;

class BidPriceTimerRefreshTask implements Runnable {
    final BidPriceCountdownListener listener;

    BidPriceTimerRefreshTask(BidPriceCountdownListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.requestBidInfo(1);
    }
}
