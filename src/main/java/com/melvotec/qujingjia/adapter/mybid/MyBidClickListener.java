/*
 * Forwards a tap on a bid row to the adapter's itemClickListener, passing the row view and the
 * position captured when the row was bound.
 */
package com.melvotec.qujingjia.adapter.mybid;

import android.view.View;

import com.melvotec.qujingjia.adapter.mybid2.MyBidActivitiesViewHolder;

class MyBidClickListener implements View.OnClickListener {
    final MyBidAdapter adapter;
    final MyBidActivitiesViewHolder holder;
    final int position;

    MyBidClickListener(MyBidAdapter adapter, MyBidActivitiesViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding is still used; with none
        // set the tap is ignored.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
