/*
 * Sends a bill row click to the adapter's itemClickListener, reporting the holder's itemView
 * rather than the clicked view, together with the position captured at bind.
 */
package com.melvotec.qujingjia.adapter.mine;

import android.view.View;

import com.melvotec.qujingjia.adapter.mine2.BillLadingViewHolder;

class BillLadingClickListener implements View.OnClickListener {

    final BillLadingAdapter adapter;
    final BillLadingViewHolder holder;
    final int position;

    BillLadingClickListener(BillLadingAdapter adapter, BillLadingViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Without a registered itemClickListener, the click is dropped.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
