/*
 * Logs the download states of an app-download ad shown in MissionsDetailActivity. Only
 * onDownloadActive touches state. It logs its message only while adLoaded is false and then sets
 * the flag, so later active callbacks stay quiet until something clears it again.
 * CsjRewardDownloadListener.onIdle clears the same field.
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.melvotec.qujingjia.utils.Logger;

class CsjAppDownloadListener implements TTAppDownloadListener {
    final MissionsDetailActivity activity;

    CsjAppDownloadListener(MissionsDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onIdle() {
        Logger.logError("CSJ", "onIdle 点击开始下载");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // The active message is logged only while adLoaded is false. This class sets the flag
        // and never clears it, so the message appears at most once from here.
        if (!activity.adLoaded) {
            // adLoaded is shared with CsjRewardDownloadListener, so setting it here also
            // suppresses that listener's one-time active message.
            activity.adLoaded = true;
            Logger.logError("CSJ", "onDownloadActive 下载中，点击暂停");
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Logger.logError("CSJ", "onDownloadPaused 下载暂停，点击继续");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Logger.logError("CSJ", "onDownloadFailed 下载失败，点击重新下载");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Logger.logError("CSJ", "onInstalled 安装完成，点击图片打开");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Logger.logError("CSJ", "onDownloadFinished 点击安装");
    }
}
