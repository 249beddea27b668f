package com.melvotec.qujingjia.manager;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the CSJ ad SDK, set up once by init(Context) when the app starts.
 */
public class AdManagerHolder {
    private static boolean initialized;

    public static void init(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId("YOUR_CSJ_APP_ID").appName("趣竞价").build());
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
