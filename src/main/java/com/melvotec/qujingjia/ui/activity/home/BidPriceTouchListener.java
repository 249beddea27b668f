/*
 * Forwards every touch on the attached view to feelingsLl1's own onTouchEvent. It returns that
 * result as whether the event was consumed.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.MotionEvent;
import android.view.View;

class BidPriceTouchListener implements View.OnTouchListener {
    final BidPriceActivity activity;

    BidPriceTouchListener(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.feelingsLl1.onTouchEvent(event);
    }
}
