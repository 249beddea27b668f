/*
 * Treats a click as too fast when it comes less than 1000 ms after the last accepted click; a
 * rejected click does not move that time forward.
 */
package com.melvotec.qujingjia.utils;

/**
 * 类作用描述：防重复点击
 */
public final class ClickThrottle {

    private static long lastClickTime;

    public static boolean isFastClick() {

        long time = System.currentTimeMillis();

        long timeD = time - lastClickTime;

        if (0 < timeD && timeD < 1000) {

            return true;

        }

        lastClickTime = time;

        return false;

    }
}
