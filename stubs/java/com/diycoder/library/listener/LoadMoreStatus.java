package com.diycoder.library.listener;

/**
 * Stand-in for the diycoder load-more library's LoadMoreStatus: the shared LoadMoreState flag.
 */
public class LoadMoreStatus extends LoadMoreState {
}
