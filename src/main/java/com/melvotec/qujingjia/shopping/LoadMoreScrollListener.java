/*
 * Drives paging and the back-to-top button for the fragment's recommended-goods grid. The base
 * EndlessScrollListener decides when to call onLoadMore, which asks the fragment for its next
 * page. Every scroll event also shows or hides the fragment's scrollToTopButton, based on the last
 * visible position.
 */
package com.melvotec.qujingjia.shopping;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.diycoder.library.loadmore.EndlessScrollListener;
import com.melvotec.qujingjia.utils.Logger;

class LoadMoreScrollListener extends EndlessScrollListener {
    final ShoppingFragment fragment;

    LoadMoreScrollListener(ShoppingFragment shoppingFragment, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = shoppingFragment;
    }

    @Override
    public void onLoadMore() {
        Logger.logInfo("onLoadMore ", "onLoadMore");
        this.fragment.loadNextPage();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The base class runs first so its endless-scroll check still happens on every scroll; the
        // cast below holds because the fragment attaches this listener only to recommendGoodsList,
        // whose manager is a GridLayoutManager.
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
        int totalItemCount = gridLayoutManager.getItemCount();
        Logger.logError("mShoppingGoodsRv2", "lastVisibleItem=" + lastVisibleItem + ",totalItemCount=" + totalItemCount);
        // 0 and 8 are View.VISIBLE and View.GONE; e.g. a last visible position of 20 hides the
        // button and 21 shows it.
        if (lastVisibleItem >= 21) {
            this.fragment.scrollToTopButton.setVisibility(0);
        } else {
            this.fragment.scrollToTopButton.setVisibility(8);
        }
    }
}
