/*
 * Handles one Kepler open-app status after it is posted to the fragment's handler. It first clears
 * the fragment's stored open task unless the status is 1. For status 3 it falls back to the saved
 * share URL, or shows a toast if there is none. Statuses 4, 2 and -1100 are only logged.
 */
package com.melvotec.qujingjia.shopping;

import android.text.TextUtils;

import com.melvotec.qujingjia.ui.activity.WebviewActivity;
import com.melvotec.qujingjia.utils.Logger;

import sdk.kepler.resource.util.ResourceHelper;

class OpenAppStatusTask implements Runnable {
    final OpenAppActionListener listener;
    final int status;
    final String url;

    OpenAppStatusTask(OpenAppActionListener openAppActionListener, int status, String url) {
        this.listener = openAppActionListener;
        this.status = status;
        this.url = url;
    }

    @Override
    public void run() {
        // Status 1 keeps openTask so onDestroy() can still cancel it. Every other status drops it.
        if (this.status != 1) {
            this.listener.fragment.openTask = null;
        }
        if (this.status == 3) {
            // shareUrl is set by showShoppingResult just before the open starts; when it is empty
            // only a toast appears, otherwise the link opens in WebviewActivity with an empty
            // second argument.
            if (TextUtils.isEmpty(this.listener.fragment.shareUrl)) {
                this.listener.fragment.showToast("您未安装京东app,请求应用市场下载");
            } else {
                WebviewActivity.start(this.listener.fragment.getActivity(), this.listener.fragment.shareUrl, "");
            }
            Logger.logError("jdlm", "您未安装京东app，你可以手动打开以下链接地址：" + this.url + " ,code=" + this.status);
        } else if (this.status == 4) {
            Logger.logError("jdlm", "url不在白名单，你可以手动打开以下链接地址：" + this.url + " ,code=" + this.status);
        } else if (this.status == 2) {
            Logger.logError("jdlm", "呼起协议异常 ,code=" + this.status);
        } else if (this.status != 0 && this.status == -1100) {
            Logger.logError("jdlm", ResourceHelper.getInstance().getString("kepler_check_net") + " ,code=" + this.status + " ,url=" + this.url);
        }
    }
}
