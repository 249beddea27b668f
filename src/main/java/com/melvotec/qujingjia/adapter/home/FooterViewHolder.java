/*
 * Holds the footer row that ActivityAdapter inflates for type-99 items and keeps a reference to
 * that adapter.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class FooterViewHolder extends RecyclerView.ViewHolder {
    final ActivityAdapter adapter;

    FooterViewHolder(ActivityAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
