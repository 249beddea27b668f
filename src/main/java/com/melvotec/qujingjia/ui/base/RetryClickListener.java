/*
 * Forwards clicks on the loading-failed text to the fragment's onRetryClicked, which does nothing
 * unless a subclass overrides it.
 */
package com.melvotec.qujingjia.ui.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ContentLoadingFragment fragment;

    RetryClickListener(ContentLoadingFragment contentloadingfragment) {
        fragment = contentloadingfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRetryClicked();
    }
}
