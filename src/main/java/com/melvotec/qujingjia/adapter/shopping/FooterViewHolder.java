/*
 * Holds the footer row that GoodsWithFooterAdapter creates for view type 99, storing the adapter,
 * and that adapter never binds it.
 */
package com.melvotec.qujingjia.adapter.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class FooterViewHolder extends RecyclerView.ViewHolder {
    final GoodsWithFooterAdapter adapter;

    FooterViewHolder(GoodsWithFooterAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
