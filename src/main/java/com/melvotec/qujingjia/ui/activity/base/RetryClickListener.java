/*
 * Handles taps on the loading overlay. onRetryClick is called only while the failed-load text is
 * visible, so taps during loading or on the empty state do nothing.
 */
package com.melvotec.qujingjia.ui.activity.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final BaseActionBarActivity activity;

    RetryClickListener(BaseActionBarActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.failedText.getVisibility() == View.VISIBLE) {
            activity.onRetryClick();
        }
    }

}
