/*
 * Holds the empty placeholder row that OrderAdapter creates for view type 4, keeping a reference
 * to that adapter and binding no data.
 */
package com.melvotec.qujingjia.adapter.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class EmptyViewHolder extends RecyclerView.ViewHolder {
    final OrderAdapter adapter;

    EmptyViewHolder(OrderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
