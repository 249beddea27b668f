package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry point. Sharing goes through the system's share sheet, so there is
 * no platform to register with.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
