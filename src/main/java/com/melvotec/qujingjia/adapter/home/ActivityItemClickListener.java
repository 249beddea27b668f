/*
 * Forwards a click on a small activity row to the adapter's itemClickListener. It reports the
 * holder's itemView and the position that was fixed when the listener was created at bind time.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.View;

import com.melvotec.qujingjia.adapter.activity.ActivitySmallViewHolder;

class ActivityItemClickListener implements View.OnClickListener {
    final ActivityAdapter2 adapter;
    final ActivitySmallViewHolder holder;
    final int position;

    ActivityItemClickListener(ActivityAdapter2 adapter, ActivitySmallViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // While the adapter has no itemClickListener, the click does nothing.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
