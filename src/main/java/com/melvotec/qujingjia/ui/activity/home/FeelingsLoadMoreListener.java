/*
 * Paging listener for FeelingsListActivity. The library LoadMoreScrollListener decides when to
 * trigger, using the given layout manager, and each trigger asks the activity for its next page.
 */
package com.melvotec.qujingjia.ui.activity.home;

import androidx.recyclerview.widget.RecyclerView;

import com.diycoder.library.listener.LoadMoreScrollListener;

class FeelingsLoadMoreListener extends LoadMoreScrollListener {

    final FeelingsListActivity activity;

    FeelingsLoadMoreListener(FeelingsListActivity activity, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    // 加载下一页
    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
