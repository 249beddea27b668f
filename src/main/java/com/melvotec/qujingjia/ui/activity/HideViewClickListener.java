/*
 * Click handler that hides MainActivity's update container with GONE, which removes it from layout
 * instead of only making it invisible.
 */
package com.melvotec.qujingjia.ui.activity;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {

    final MainActivity activity;

    HideViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateContainer.setVisibility(View.GONE);
    }
}
