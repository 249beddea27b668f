/*
 * Receives Kepler open-app status callbacks and posts each one to the fragment's Handler as an
 * OpenAppStatusTask, so the status is handled on that handler's thread.
 */
package com.melvotec.qujingjia.shopping;

import com.kepler.jd.Listener.OpenAppAction;

class OpenAppActionListener implements OpenAppAction {
    final ShoppingFragment fragment;

    OpenAppActionListener(ShoppingFragment shoppingFragment) {
        this.fragment = shoppingFragment;
    }

    @Override
    public void onStatus(int status, String url) {
        this.fragment.handler.post(new OpenAppStatusTask(this, status, url));
    }
}
