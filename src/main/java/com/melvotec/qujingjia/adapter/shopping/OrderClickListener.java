/*
 * Forwards a tap on an order row to the adapter's itemClickListener, passing the row view and its
 * bound position.
 */
package com.melvotec.qujingjia.adapter.shopping;

import android.view.View;

import com.melvotec.qujingjia.shopping.holder.ShoppingOrderHolder;

class OrderClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final ShoppingOrderHolder holder;
    final int position;

    OrderClickListener(OrderAdapter adapter, ShoppingOrderHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered the tap is ignored.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
