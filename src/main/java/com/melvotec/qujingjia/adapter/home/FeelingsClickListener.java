/*
 * Reports a tap on a FeelingsFooterAdapter content row to that adapter's itemClickListener with
 * the position saved at bind time, and is ignored when no listener is set.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.View;

class FeelingsClickListener implements View.OnClickListener {
    final FeelingsFooterAdapter adapter;
    final int position;

    FeelingsClickListener(FeelingsFooterAdapter adapter, int position) {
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
