package com.melvotec.qujingjia.manager;

import android.content.Context;

import com.melvotec.qujingjia.analytics.AnalyticsHelper;

/**
 * Announces a new login: the analytics from now on count under this user.
 */
public class LoginHelper {

    public static void onLogin(Context context, String userId) {
        AnalyticsHelper.onLogin(context, userId);
    }
}
