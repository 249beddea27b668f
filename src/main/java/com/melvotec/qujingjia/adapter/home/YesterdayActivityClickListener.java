/*
 * Reports a tap on an ActivityAdapter type-1 row to activityItemClickListener. It passes the
 * holder's item view and the position saved at bind time, and does nothing while no listener is
 * set.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.View;

import com.melvotec.qujingjia.adapter.activity.YesterdayGoodsHolder;

class YesterdayActivityClickListener implements View.OnClickListener {
    final ActivityAdapter adapter;
    final YesterdayGoodsHolder holder;
    final int position;

    YesterdayActivityClickListener(ActivityAdapter adapter, YesterdayGoodsHolder holder, int position) {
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
