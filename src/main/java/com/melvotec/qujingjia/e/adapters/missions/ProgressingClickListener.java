/*
 * Reports a tap on an in-progress mission row in MissionsAdapter to its itemClickListener, passing
 * the holder's item view and the position saved at bind time, and does nothing while no listener
 * is set.
 */
package com.melvotec.qujingjia.e.adapters.missions;

import android.view.View;

import com.melvotec.qujingjia.adapter.holder.earnpoints.MissionDoHolder;

class ProgressingClickListener implements View.OnClickListener {
    final MissionsAdapter adapter;
    final MissionDoHolder holder;
    final int position;

    ProgressingClickListener(MissionsAdapter adapter, MissionDoHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }

    }
}
