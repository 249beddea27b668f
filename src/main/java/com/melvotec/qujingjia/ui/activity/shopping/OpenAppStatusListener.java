/*
 * Receives each Kepler open-app status and posts it with its URL to the search activity's handler,
 * where OpenAppStatusRunnable handles it.
 */
package com.melvotec.qujingjia.ui.activity.shopping;

import com.kepler.jd.Listener.OpenAppAction;

class OpenAppStatusListener implements OpenAppAction {
    final ShoppingSearchActivity activity;

    OpenAppStatusListener(ShoppingSearchActivity a) {
        activity = a;
    }

    @Override
    public void onStatus(int status, String url) {
        activity.handler.post(new OpenAppStatusRunnable(this, status, url));
    }
}
