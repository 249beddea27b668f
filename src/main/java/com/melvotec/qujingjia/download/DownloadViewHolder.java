package com.melvotec.qujingjia.download;

import android.content.Context;
import android.view.View;

import org.xutils.common.Callback;
import org.xutils.x;

import java.io.File;

/**
 * Shows one download in a view: the subclass's @ViewInject fields and @Event methods are bound
 * to the view, and the download's progress arrives on the main thread.
 */
public abstract class DownloadViewHolder {
    private final View view;

    public DownloadViewHolder(View view, DownloadInfo2 downloadInfo) {
        this.view = view;
        x.view().inject(this, view);
    }

    public Context getContext() {
        return view.getContext();
    }

    public abstract void onWaiting();

    public abstract void onStarted();

    public abstract void onLoading(long total, long current);

    public abstract void onSuccess(File result);

    public abstract void onError(Throwable ex, boolean isOnCallback);

    public abstract void onCancelled(Callback.CancelledException cex);
}
