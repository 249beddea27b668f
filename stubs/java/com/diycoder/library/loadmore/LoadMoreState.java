package com.diycoder.library.loadmore;

/**
 * Stand-in for the diycoder load-more library's loadmore.LoadMoreState: the shared
 * listener.LoadMoreState flag.
 */
public class LoadMoreState extends com.diycoder.library.listener.LoadMoreState {
}
