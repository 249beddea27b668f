/*
 * Reports a tap on a FeelingsAdapter row to that adapter's itemClickListener with the position
 * saved at bind time, and does nothing if no listener is set.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.View;

class FeelingsItemClickListener implements View.OnClickListener {
    final  FeelingsAdapter adapter;
    final  int position;

    FeelingsItemClickListener(FeelingsAdapter adapter, int position) {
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
