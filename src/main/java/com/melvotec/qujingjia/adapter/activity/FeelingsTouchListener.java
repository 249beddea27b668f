/*
 * Passes touch events on a feedback row's picture grid to that row's item view, so the grid area
 * reacts as the row does.
 */
package com.melvotec.qujingjia.adapter.activity;

import android.view.MotionEvent;
import android.view.View;

class FeelingsTouchListener implements View.OnTouchListener {
    final FeelingsHolder holder;

    FeelingsTouchListener(FeelingsHolder holder) { this.holder = holder; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A true result from the row also stops the grid's own onTouchEvent from running for that
        // event.
        return holder.itemView.onTouchEvent(event);
    }
}
