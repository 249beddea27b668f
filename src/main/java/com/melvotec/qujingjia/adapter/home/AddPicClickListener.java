/*
 * Forwards a tap on a PicsAdapter row to that adapter's itemClickListener with the position saved
 * at bind time, and does nothing while no listener is set.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.View;

class AddPicClickListener implements View.OnClickListener {
    final PicsAdapter adapter;
    final int position;

    AddPicClickListener(PicsAdapter adapter, int position) {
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
