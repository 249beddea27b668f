/*
 * Forwards a click on a large activity row to the adapter's itemClickListener. It passes the
 * holder's itemView and the position captured when the row was bound.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.View;

import com.melvotec.qujingjia.adapter.activity.ActivityBigViewHolder;

class ActivitySummaryClickListener implements View.OnClickListener {
    final ActivityAdapter2 adapter;
    final ActivityBigViewHolder holder;
    final int position;

    ActivitySummaryClickListener(ActivityAdapter2 adapter, ActivityBigViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null itemClickListener makes the click a no-op.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
