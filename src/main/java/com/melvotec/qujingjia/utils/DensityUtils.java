/*
 * Converts dp to pixels with the display density and does not round, so 10 dp at density 2 gives
 * 20.0f.
 */
package com.melvotec.qujingjia.utils;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
