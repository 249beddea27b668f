/*
 * Connects the order list's scroll events to ShoppingOrderActivity: when the listener built on the
 * given layout manager calls onLoadMore, it asks the activity for the next page.
 */
package com.melvotec.qujingjia.ui.activity.shopping;

import androidx.recyclerview.widget.RecyclerView;

import com.diycoder.library.listener.OnLoadMoreScrollListener;

class ShoppingOrderLoadMoreListener extends OnLoadMoreScrollListener {
    final ShoppingOrderActivity activity;

    ShoppingOrderLoadMoreListener(ShoppingOrderActivity a, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        activity = a;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
