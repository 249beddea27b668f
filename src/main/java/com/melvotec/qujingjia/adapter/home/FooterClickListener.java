package com.melvotec.qujingjia.adapter.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a footer row click with the row view and its bind-time position through
 * activityItemClickListener.
 */
class FooterClickListener implements View.OnClickListener {
    final ActivityAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final int position;

    FooterClickListener(ActivityAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activityItemClickListener != null) {
            adapter.activityItemClickListener.onActivityItemClick(holder.itemView, position);
        }
    }
}
