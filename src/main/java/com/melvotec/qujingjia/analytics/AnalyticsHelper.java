package com.melvotec.qujingjia.analytics;

import android.content.Context;

import com.melvotec.qujingjia.utils.DeviceInfo;
import com.melvotec.qujingjia.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics: how long each page was on screen, written to the log under the logged-in user.
 */
public class AnalyticsHelper {
    private static final String TAG = "qjj_analytics";
    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static String userId = "";

    public static void startPage(Context context, String pageName) {
        startPage(pageName);
    }

    public static void endPage(Context context, String pageName) {
        endPage(pageName);
    }

    public static void startPage(String pageName) {
        pageStarts.put(pageName, System.currentTimeMillis());
    }

    public static void endPage(String pageName) {
        Long start = pageStarts.remove(pageName);
        if (start != null) {
            Logger.logInfo(TAG, "user " + userId + " page " + pageName + " " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    public static void onLogin(Context context, String id) {
        userId = id;
    }

    /** The test device's identity, logged in development builds so it can be registered. */
    public static String getDeviceInfo(Context context) {
        String info = DeviceInfo.getDeviceInfoJson(context, false);
        Logger.logInfo(TAG, "device " + info);
        return info;
    }
}
