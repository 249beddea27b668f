package com.kepler.jd.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/**
 * Stand-in for JD Kepler's API manager. Opening a goods link hands it to JD's app, a host program
 * that is not rebuilt: status 1 (opening), then 3 when JD's app is not installed (the app then opens
 * the link itself) or 5 once the link went to it. Statuses arrive on the main thread.
 */
public class KeplerApiManager {
    private static final String JD_PACKAGE = "com.jingdong.app.mall";
    private static final KeplerApiManager WEB_VIEW_SERVICE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    public KelperTask openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter,
                                         OpenAppAction action) {
        KelperTask task = new KelperTask();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (task.isCancel()) {
                return;
            }
            action.onStatus(1, url);
            if (context.getPackageManager().getLaunchIntentForPackage(JD_PACKAGE) == null) {
                action.onStatus(3, url);
                return;
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(JD_PACKAGE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            action.onStatus(5, url);
        });
        return task;
    }
}
