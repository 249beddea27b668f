/*
 * Drives load-more for goodsList inside the fragment's SwipeToLoadLayout. When scrolling stops at
 * the bottom, it puts the layout into loading-more, and the layout's load-more listener is the
 * fragment. Every scroll event also shows or hides the fragment's back-to-top button, using the
 * same threshold as LoadMoreScrollListener.
 */
package com.melvotec.qujingjia.shopping;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.utils.Logger;

class ShoppingScrollListener extends RecyclerView.OnScrollListener {
    final ShoppingFragment fragment;

    ShoppingScrollListener(ShoppingFragment shoppingFragment) {
        this.fragment = shoppingFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 停止滚动且无法继续向下滚动时触发加载更多
        if (newState == 0 && !ViewCompat.canScrollVertically(recyclerView, 1)) {
            // State 0 is SCROLL_STATE_IDLE and direction 1 means downward, so this fires only when
            // the list comes to rest at its bottom.
            this.fragment.swipeLayout.setLoadingMore(true);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast relies on goodsList using a GridLayoutManager. At position 21 or beyond the
        // button is shown (0, View.VISIBLE), and below that it is hidden (8, View.GONE).
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
        int totalItemCount = gridLayoutManager.getItemCount();
        Logger.logError("mShoppingGoodsRv", "lastVisibleItem=" + lastVisibleItem + ",totalItemCount=" + totalItemCount);
        if (lastVisibleItem >= 21) {
            this.fragment.scrollToTopButton.setVisibility(0);
        } else {
            this.fragment.scrollToTopButton.setVisibility(8);
        }
    }
}
