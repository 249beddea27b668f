package com.melvotec.qujingjia.manager;

import android.content.Context;
import android.text.TextUtils;

import com.melvotec.qujingjia.ui.activity.WebviewActivity;

/**
 * Opens a link from the server in the app's web page screen.
 */
public class WebLauncher {

    public static void open(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            WebviewActivity.start(context, url, "");
        }
    }
}
