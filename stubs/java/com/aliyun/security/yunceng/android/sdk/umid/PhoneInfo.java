package com.aliyun.security.yunceng.android.sdk.umid;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.concurrent.Callable;

/**
 * Stand-in for Aliyun YunCeng's phone and SIM details, read by SessionPrefix; "" where the system
 * refuses them (no READ_PHONE_STATE, or a newer Android).
 */
class PhoneInfo {
    private final TelephonyManager telephony;

    PhoneInfo(Context context) {
        telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    String getDeviceId() {
        return read(() -> telephony.getDeviceId());
    }

    String getSubscriberId() {
        return read(() -> telephony.getSubscriberId());
    }

    String getSimSerialNumber() {
        return read(() -> telephony.getSimSerialNumber());
    }

    private static String read(Callable<String> field) {
        try {
            String value = field.call();
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
