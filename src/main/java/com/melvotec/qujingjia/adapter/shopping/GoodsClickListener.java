/*
 * Forwards a tap on a goods row to the adapter's itemClickListener, passing the row view and its
 * bound position.
 */
package com.melvotec.qujingjia.adapter.shopping;

import android.view.View;

import com.melvotec.qujingjia.shopping.holder.ShoppingGoodsHolder;

class GoodsClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final ShoppingGoodsHolder holder;
    final int position;

    GoodsClickListener(GoodsAdapter adapter, ShoppingGoodsHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered the tap is silently dropped.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
