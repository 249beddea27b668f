package com.aliyun.security.yunceng.android.sdk.umid;

import android.os.Build;

/**
 * Stand-in for Aliyun YunCeng's emulator check, read by SessionPrefix: 1 on an emulator build of
 * Android, else 0.
 */
class CheckEmulator {

    int detect() {
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu") || Build.PRODUCT.contains("sdk");
        return emulator ? 1 : 0;
    }
}
