/*
 * Holds the footer row that FeelingsFooterAdapter inflates for type-99 items and keeps a reference
 * to that adapter.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ListFooterViewHolder extends RecyclerView.ViewHolder {
    final FeelingsFooterAdapter adapter;

    ListFooterViewHolder(FeelingsFooterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
