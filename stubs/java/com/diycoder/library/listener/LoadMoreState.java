package com.diycoder.library.listener;

/**
 * Stand-in for the diycoder load-more library's flag, shared by every list: whether the scroll
 * listeners may ask for another page. The library names it LoadMoreStatus and
 * loadmore.LoadMoreState too, both of which share this one flag.
 */
public class LoadMoreState {
    public static boolean canLoadMore = true;

    public static void setCanLoadMore(boolean canLoadMore) {
        LoadMoreState.canLoadMore = canLoadMore;
    }
}
