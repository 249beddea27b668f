/*
 * Passes a click on a payment channel row to the adapter's itemClickListener, along with the
 * clicked view and the position captured at bind. If no listener is set, nothing happens.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.View;

class PayChannelClickListener implements View.OnClickListener {
    final PayChannelAdapter adapter;
    final int position;

    PayChannelClickListener(PayChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
