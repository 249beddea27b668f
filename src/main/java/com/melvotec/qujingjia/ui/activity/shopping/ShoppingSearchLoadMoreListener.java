/*
 * Forwards load-more events from the search grid's scroll listener to ShoppingSearchActivity,
 * logging each event at info level before the activity decides whether a next page can be
 * requested.
 */
package com.melvotec.qujingjia.ui.activity.shopping;

import androidx.recyclerview.widget.RecyclerView;

import com.diycoder.library.listener.OnLoadMoreScrollListener;
import com.melvotec.qujingjia.utils.Logger;

class ShoppingSearchLoadMoreListener extends OnLoadMoreScrollListener {
    final ShoppingSearchActivity activity;

    ShoppingSearchLoadMoreListener(ShoppingSearchActivity a, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        activity = a;
    }

    @Override
    public void onLoadMore() {
        Logger.logInfo("onLoadMore ", "onLoadMore");
        activity.loadNextPage();
    }
}
