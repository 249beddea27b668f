/*
 * Forwards every touch on a view to the owning order holder's GestureDetector and returns whether
 * the detector consumed it.
 */
package com.melvotec.qujingjia.shopping.holder;

import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchListener implements View.OnTouchListener {

    final ShoppingOrderHolder holder;

    RecyclerTouchListener(ShoppingOrderHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        return holder.gestureDetector.onTouchEvent(e);
    }
}
