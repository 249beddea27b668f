/*
 * A process-wide singleton that starts xUtils http GET downloads and keeps the latest Cancelable
 * for each url in a map. startDownload cancels and drops any earlier entry for the url, builds
 * RequestParams from its arguments, starts the request and records the returned handle. Every
 * xUtils callback except onFinished is forwarded unchanged to the given DownloadViewHolder.
 * onFinished removes the map entry only while it still belongs to that request, so a replaced
 * download cannot evict its successor. All map access holds this instance's monitor.
 */
package com.melvotec.qujingjia.download;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads files through xUtils' http, one at a time per url; a running download of the same
 * url is cancelled and started again for the new holder.
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    /**
     * Maps each url to the handle of its most recently started request, and is guarded by
     * synchronized on this instance.
     */
    private final Map<String, Callback.Cancelable> running = new HashMap<>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public synchronized void startDownload(final String url, String label, String savePath, boolean autoResume,
                                           boolean autoRename, final DownloadViewHolder viewHolder) throws DbException {
        // The entry is removed before the old request is cancelled, so when that request's
        // onFinished later runs it finds the newer handle or nothing, and leaves the map as it is.
        Callback.Cancelable old = running.remove(url);
        if (old != null) {
            old.cancel();
        }
        // Creates the save file's parent directories so that xUtils has a folder to write into.
        new File(savePath).getParentFile().mkdirs();
        RequestParams params = new RequestParams(url);
        params.setAutoResume(autoResume);
        params.setAutoRename(autoRename);
        params.setSaveFilePath(savePath);
        // Asks xUtils to stop the request promptly on cancel(), which matters when a newer call
        // for the same url replaces this one.
        params.setCancelFast(true);
        // A one-element array lets the anonymous callback compare against the handle that get()
        // returns, because that handle exists only after the callback object has been built.
        final Callback.Cancelable[] self = new Callback.Cancelable[1];
        self[0] = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                viewHolder.onWaiting();
            }

            @Override
            public void onStarted() {
                viewHolder.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                viewHolder.onLoading(total, current);
            }

            @Override
            public void onSuccess(File result) {
                viewHolder.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                viewHolder.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                viewHolder.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                synchronized (DownloadManager.this) {
                    // An identity check: if a later startDownload for this url has already stored
                    // its own handle, that entry is kept.
                    if (running.get(url) == self[0]) {
                        running.remove(url);
                    }
                }
            }
        });
        // The handle is stored after get() returns; the next startDownload for the same url will
        // find it and cancel it.
        running.put(url, self[0]);
    }
}
