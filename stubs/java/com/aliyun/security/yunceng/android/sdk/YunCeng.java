package com.aliyun.security.yunceng.android.sdk;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Base64;

import com.aliyun.security.yunceng.android.sdk.umid.SessionPrefix;

/**
 * Stand-in for Aliyun YunCeng's SDK entry (its native library is not to be had): initEx builds the
 * device session through the first commit's umid.SessionPrefix, and GetSession hands it back as a
 * token. Nothing is sent anywhere.
 */
public class YunCeng {
    private static String session;

    /** Returns 0 on success, -1 without an app key or an application. */
    public static int initEx(String appKey, String group) {
        Application app = ActivityThread.currentApplication();
        if (TextUtils.isEmpty(appKey) || app == null) {
            return -1;
        }
        SessionPrefix prefix = new SessionPrefix(app);
        prefix.setDebugFlag(Debug.isDebuggerConnected());
        prefix.setResultCode(0);
        prefix.buildSessionPrefix();
        return 0;
    }

    /** Returns 0 and appends the session token to out, or -1 before a successful initEx. */
    public static int GetSession(StringBuffer out) {
        if (session == null) {
            return -1;
        }
        out.append(Base64.encodeToString(session.getBytes(), Base64.NO_WRAP));
        return 0;
    }

    /** Takes the session built by SessionPrefix (the native SetSessionPrefix of the real SDK). */
    public static void setSessionPrefix(String prefix) {
        session = prefix;
    }
}
