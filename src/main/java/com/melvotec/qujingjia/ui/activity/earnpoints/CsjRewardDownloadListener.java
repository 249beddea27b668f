/*
 * Tracks app-download events raised from inside a rewarded video ad, reaching
 * MissionsDetailActivity through its load listener. onIdle resets adLoaded to false, and
 * onDownloadActive sets it on its first call. The downloading message is therefore logged once per
 * start from idle, while every progress call is still logged in full. The remaining callbacks only
 * log.
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.melvotec.qujingjia.utils.Logger;

/**
 * 激励视频中应用下载的回调
 */
class CsjRewardDownloadListener implements TTAppDownloadListener {

    final CsjRewardVideoLoadListener loadListener;

    CsjRewardDownloadListener(CsjRewardVideoLoadListener loadListener){
        this.loadListener=loadListener;
    }


    @Override
    public void onIdle() {
        // Shared with CsjAppDownloadListener, so clearing it here also re-arms that listener's
        // one-time message.
        loadListener.activity.adLoaded = false;
        Logger.logError("CSJ", "mHasShowDownloadActive=" + loadListener.activity.adLoaded);
    }


    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Logs the flag with the byte counts, e.g. totalBytes=1000, currBytes=250 is a quarter of
        // the download.
        Logger.logError("CSJ", "mHasShowDownloadActive=" + loadListener.activity.adLoaded +
                ",totalBytes=" + totalBytes + ",currBytes=" + currBytes +
                ",fileName=" + fileName + ",appName=" + appName);

        if (!loadListener.activity.adLoaded) {
            loadListener.activity.adLoaded = true;
            Logger.logError("CSJ", "下载中，点击下载区域暂停");
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Logger.logError("CSJ", "下载暂停，点击下载区域继续");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Logger.logError("CSJ", "下载失败，点击下载区域重新下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Logger.logError("CSJ", "下载完成，点击下载区域重新下载");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Logger.logError("CSJ", "安装完成，点击下载区域打开");
    }
}
