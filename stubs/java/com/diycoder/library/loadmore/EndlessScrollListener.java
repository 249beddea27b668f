package com.diycoder.library.loadmore;

import androidx.recyclerview.widget.RecyclerView;

import com.diycoder.library.listener.LoadMoreScrollListener;

/**
 * Stand-in for the diycoder load-more library's EndlessScrollListener: the LoadMoreScrollListener.
 */
public abstract class EndlessScrollListener extends LoadMoreScrollListener {

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }
}
