/*
 * Converts dp or sp to pixels with the system display metrics. Adding 0.5 before the int cast
 * rounds the result, so 10 dp at density 1.5 gives 15.5, cast to 15.
 */
package com.melvotec.qujingjia.utils;

import android.content.res.Resources;

public class DimensionUtils {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
