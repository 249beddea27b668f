/*
 * Forwards a tap on a goods row from GoodsWithFooterAdapter to its itemClickListener, passing the
 * row view and the position captured at bind time.
 */
package com.melvotec.qujingjia.adapter.shopping;

import android.view.View;

import com.melvotec.qujingjia.shopping.holder.ShoppingGoodsHolder;

class GoodsWithFooterClickListener implements View.OnClickListener {
    final GoodsWithFooterAdapter adapter;
    final ShoppingGoodsHolder holder;
    final int position;

    GoodsWithFooterClickListener(GoodsWithFooterAdapter adapter, ShoppingGoodsHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only goods rows carry this listener, so footer and blank rows never report taps.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
