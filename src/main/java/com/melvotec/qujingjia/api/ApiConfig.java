/*
 * Picks the API and static hosts from the build type when the class loads, then lets a non-empty
 * qjj.server system property replace all four mutable hosts at once; other classes read these
 * public static fields directly, so their values depend on that property being set before the
 * class is first touched.
 */
package com.melvotec.qujingjia.api;

import com.melvotec.qujingjia.BuildConfig;

/**
 * 接口常量
 */

public class ApiConfig {

    public static String testApiUrl = "http://bm.test01.devhost.example/";
    public static String testStaticUrl = "http://static.bidmall.example/";
    public static String releaseApiUrl = "https://api.bidmall.example/";
    public static String releaseStaticUrl = "https://static.bidmall.example/";

    /**
     * Stays empty if the build type is neither "debug" nor "release", because the static block
     * then leaves it untouched.
     */
    public static String apiUrl = "";
    public static String staticUrl = "";
    public static String wechatApiUrl = "https://api.weixin.qq.com/";
    /** The shop's static host (the wallet's cash-out page). */
    public static String shopStaticUrl = "https://static.shop.example/";

    /**
     * Only a release build sets this to false; any other build type keeps true.
     */
    public static boolean DEBUG = true;

    static {
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            apiUrl = testApiUrl;
            staticUrl = testStaticUrl;
            DEBUG = true;
        } else if (BuildConfig.BUILD_TYPE.equals("release")) {
            apiUrl = releaseApiUrl;
            staticUrl = releaseStaticUrl;
            DEBUG = false;
        }
        // -Dqjj.server=http://127.0.0.1:port/ points every host, WeChat's token exchange and the shop's included,
        // at a local server.
        String server = System.getProperty("qjj.server");
        // An empty property is ignored, so the build-type hosts stay in force.
        if (server != null && server.length() > 0) {
            apiUrl = server;
            staticUrl = server;
            wechatApiUrl = server;
            shopStaticUrl = server;
        }
    }
}
