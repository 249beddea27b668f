package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeToLoadLayout (Aspsine, not on Maven Central): holds its target view (the child
 * swipe_target); when load-more is enabled, setLoadingMore(true), which the app calls once the
 * target is scrolled to its end, asks the listener for more.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private boolean loadMoreEnabled;
    private OnLoadMoreListener loadMoreListener;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && loadMoreEnabled && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}
