package com.aliyun.security.yunceng.android.sdk.umid;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for Aliyun YunCeng's system details of the device, read by SessionPrefix.
 */
class SystemInfo {

    SystemInfo(Context context) {
    }

    String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    String getModel() {
        return Build.MODEL;
    }

    String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
