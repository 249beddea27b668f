package com.aliyun.security.yunceng.android.sdk;

/**
 * Stand-in for Aliyun YunCeng's settings helper: the emulator check is on.
 */
public class YunCengUtil {

    public boolean isEmulatorCheckEnabled() {
        return true;
    }
}
