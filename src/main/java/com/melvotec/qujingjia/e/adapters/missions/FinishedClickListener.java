/*
 * Reports a tap on a finished-mission row in MissionsAdapter to its itemClickListener, passing the
 * holder's item view and the position saved at bind time, and does nothing when no listener is
 * set.
 */
package com.melvotec.qujingjia.e.adapters.missions;

import android.view.View;

import com.melvotec.qujingjia.adapter.holder.earnpoints.MissionTaskHolder;

class FinishedClickListener implements View.OnClickListener {
    final MissionsAdapter adapter;
    final MissionTaskHolder holder;
    final int position;

    FinishedClickListener(MissionsAdapter adapter, MissionTaskHolder holder, int position) {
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
