/*
 * Turns on the swipe layout's loading-more state for FeelingsListActivity when a scroll comes to
 * rest at the bottom of the list.
 */
package com.melvotec.qujingjia.ui.activity.home;

import androidx.recyclerview.widget.RecyclerView;

class FeelingsListScrollListener extends RecyclerView.OnScrollListener{

    final FeelingsListActivity activity;

    FeelingsListScrollListener(FeelingsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 停止滚动且已无法继续向下滚动时加载更多
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && !androidx.core.view.ViewCompat.canScrollVertically(recyclerView, 1)
        ) {
            // Direction 1 in the check above means downward, so this runs only when no more
            // content lies below.
            activity.swipeLayout.setLoadingMore(true);
        }
    }
}
