package com.melvotec.qujingjia;

/**
 * Build-wide switches.
 */
public class AppConfig {
    /** A development build (version name ending ".dev"): logs the device's identity. */
    public static boolean isDev = false;
}
