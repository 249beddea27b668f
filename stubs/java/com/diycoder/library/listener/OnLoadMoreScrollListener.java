package com.diycoder.library.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the diycoder load-more library's OnLoadMoreScrollListener: the LoadMoreScrollListener.
 */
public abstract class OnLoadMoreScrollListener extends LoadMoreScrollListener {

    public OnLoadMoreScrollListener(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }
}
