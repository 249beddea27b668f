package com.diycoder.library.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the diycoder load-more library's scroll listener: when a scroll down shows the last
 * row and LoadMoreState allows it, asks onLoadMore for the next page, once per list length.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final RecyclerView.LayoutManager layoutManager;
    private int askedAtCount = -1;

    public LoadMoreScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        if (dy > 0 && LoadMoreState.canLoadMore && count != askedAtCount
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= count - 1) {
            askedAtCount = count;
            onLoadMore();
        }
    }
}
