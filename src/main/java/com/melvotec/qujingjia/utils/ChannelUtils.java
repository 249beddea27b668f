/*
 * Reads the distribution channel from the app's own manifest meta-data and falls back to the
 * caller's default.
 */
package com.melvotec.qujingjia.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {

    /** The distribution channel from the manifest's "CHANNEL" meta-data, else defaultChannel. */
    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and getString gives null for a
            // missing or non-string CHANNEL; either case reaches the default.
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup failing is only logged, then the default is returned.
            Logger.logError("ChannelUtils", e.getMessage());
        }
        return defaultChannel;
    }
}
