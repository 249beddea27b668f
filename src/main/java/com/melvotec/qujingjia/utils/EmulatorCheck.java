/*
 * Decides whether the app runs in an emulator from Build properties, the network operator name,
 * and whether any app can handle a dial intent. isEmulator first logs the Build fields through
 * logDeviceInfo and then returns true as soon as any single check matches. The result is the
 * negation of a chain of && terms, so evaluation stops at the first term that finds a marker.
 */
package com.melvotec.qujingjia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 检查试手机是否是模拟器
 */
public class EmulatorCheck {

    // 命中任一模拟器特征或无法拨号时返回 true
    public static boolean isEmulator(Context mContext) {
        // The number only forms a tel: Uri for resolveActivity; nothing is dialled.
        String url = "tel:" + "123456";
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_DIAL);
        // On a device with no app that handles ACTION_DIAL this is null, and that alone makes the
        // method return true.
        boolean canCallPhone = intent.resolveActivity(mContext.getPackageManager()) != null;

        logDeviceInfo();
        // Each !… term is one marker, and canCallPhone being false also counts as a marker. The
        // fingerprint and operator-name checks lower-case the value first, while the model,
        // manufacturer and brand checks are case-sensitive.
        return !(!Build.FINGERPRINT.startsWith("generic")
                && !Build.FINGERPRINT.toLowerCase().contains("vbox")
                && !Build.FINGERPRINT.toLowerCase().contains("test-keys")
                && !Build.MODEL.contains("google_sdk")
                && !Build.MODEL.contains("Emulator")
                && !Build.MODEL.contains("MuMu")
                && !Build.MODEL.contains("virtual")
                // 硬件序列号
                && !Build.SERIAL.equalsIgnoreCase("android")
                // 硬件制造商
                && !Build.MANUFACTURER.contains("Genymotion")
                && !(Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                // 手机制造商
                && !"google_sdk".equals(Build.PRODUCT)
                // 运营商名字
                && !((TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase()
                .equals("android")
                //能打电话
                && canCallPhone);

    }


    /**
     * Logs a fixed set of Build fields at debug level under one tag; it is called on every
     * isEmulator check and can also be called on its own.
     */
    public static void logDeviceInfo() {
        Logger.logDebug("[getDeviceInfo]", "主板: ===>" + Build.BOARD);
        Logger.logDebug("[getDeviceInfo]", "系统启动程序版本号: ===>" + Build.BOOTLOADER);
        Logger.logDebug("[getDeviceInfo]", "系统定制商: ===>" + Build.BRAND);
        Logger.logDebug("[getDeviceInfo]", "cpu指令集: ===>" + Build.CPU_ABI);
        Logger.logDebug("[getDeviceInfo]", "cpu指令集2: ===>" + Build.CPU_ABI2);
        Logger.logDebug("[getDeviceInfo]", "设置参数: ===>" + Build.DEVICE);
        Logger.logDebug("[getDeviceInfo]", "显示屏参数: ===>" + Build.DISPLAY);
        // Unlike the fields around it, the radio version comes from a method call made at logging
        // time.
        Logger.logDebug("[getDeviceInfo]", "无线电固件版本: ===>" + Build.getRadioVersion());
        Logger.logDebug("[getDeviceInfo]", "硬件识别码: ===>" + Build.FINGERPRINT);
        Logger.logDebug("[getDeviceInfo]", "硬件名称: ===>" + Build.HARDWARE);
        Logger.logDebug("[getDeviceInfo]", "HOST: ===>" + Build.HOST);
        Logger.logDebug("[getDeviceInfo]", "Build.ID: ===>" + Build.ID);
        Logger.logDebug("[getDeviceInfo]", "硬件制造商: ===>" + Build.MANUFACTURER);
        Logger.logDebug("[getDeviceInfo]", "版本: ===>" + Build.MODEL);
        Logger.logDebug("[getDeviceInfo]", "android系统版本: ===>" + Build.VERSION.RELEASE);
        Logger.logDebug("[getDeviceInfo]", "硬件序列号: ===>" + Build.SERIAL);
        Logger.logDebug("[getDeviceInfo]", "手机制造商: ===>" + Build.PRODUCT);
        Logger.logDebug("[getDeviceInfo]", "描述Build的标签: ===>" + Build.TAGS);
        Logger.logDebug("[getDeviceInfo]", "TIME: ===>" + Build.TIME);
        Logger.logDebug("[getDeviceInfo]", "builder类型: ===>" + Build.TYPE);
        Logger.logDebug("[getDeviceInfo]", "USER: ===>" + Build.USER);
    }
}
