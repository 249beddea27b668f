/*
 * Bridges LoadMoreScrollListener to BidActivitiesFragment: each onLoadMore call asks the fragment
 * for the page after the last one it received.
 */
package com.melvotec.qujingjia.view.fragment.mybid;

import androidx.recyclerview.widget.RecyclerView;

import com.diycoder.library.listener.LoadMoreScrollListener;

class PageScrollListener extends LoadMoreScrollListener {
    final BidActivitiesFragment fragment;

    PageScrollListener(BidActivitiesFragment fragment, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }
}
