/*
 * Applies the enabled flag fixed at construction to the activity's bidResultRl whenever it runs,
 * so one instance always sets the same state.
 */
package com.melvotec.qujingjia.ui.activity.home;

class EnableButtonRunnable implements Runnable {

    final BidPriceActivity activity;
    final boolean enabled;

    EnableButtonRunnable(BidPriceActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        activity.bidResultRl.setEnabled(enabled);
    }
}
