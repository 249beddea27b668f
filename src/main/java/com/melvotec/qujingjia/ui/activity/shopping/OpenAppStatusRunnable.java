/*
 * Acts on one Kepler open-app status after the search activity's handler delivers it. Statuses
 * -1100, 2 and 4 only log an error. Status 3 opens the stored promotion URL in a web view, or
 * shows a toast when no URL is stored.
 */
package com.melvotec.qujingjia.ui.activity.shopping;

import android.text.TextUtils;

import com.melvotec.qujingjia.ui.activity.WebviewActivity;
import com.melvotec.qujingjia.utils.Logger;

import sdk.kepler.resource.util.ResourceHelper;

class OpenAppStatusRunnable implements Runnable {
    final OpenAppStatusListener listener;
    final int status;
    final String url;

    OpenAppStatusRunnable(OpenAppStatusListener l, int s, String u) {
        listener = l;
        status = s;
        url = u;
    }

    @Override
    public void run() {
        // Status 1 leaves openAppTask in place so onDestroy can still cancel it, and every other
        // value drops the reference.
        if (status != 1) {
            listener.activity.openAppTask = null;
        }
        switch (status) {
            case 1:
                break;
            case -1100:
                String nothings = ResourceHelper.getInstance().getString("kepler_check_net");
                Logger.logError("jdlm", nothings + " ,code=" + status + " ,url=" + url);

                break;
            case 0:
                break;
            case 2:
                String error = "呼起协议异常 ,code=" + status;
                Logger.logError("jdlm", error);

                break;
            case 3:
                // Falls back to a toast when showDetailResult has not stored a promotion URL; the
                // log line after this block runs in both branches.
                if (!TextUtils.isEmpty(listener.activity.promotionUrl)) {
                    WebviewActivity.start(listener.activity, listener.activity.promotionUrl, "");
                } else {
                    listener.activity.showToast("您未安装京东app,请求应用市场下载");
                }
                Logger.logError("jdlm", "您未安装京东app，你可以手动打开以下链接地址：" + url + " ,code=" + status);
                break;
            case 4:
                Logger.logError("jdlm", "url不在白名单，你可以手动打开以下链接地址：" + url + " ,code=" + status);

                break;
            default:
                break;
        }
    }
}
