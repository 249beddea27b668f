package com.melvotec.qujingjia;

/**
 * Stands in for the BuildConfig that the Android build generates (aapt writes only R): the build
 * type of this build.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
