package com.melvotec.qujingjia.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Formats amounts and counts for display.
 */
public class NumberFormatter {

    /** value with exactly the given number of decimals ("12.5", 2 gives "12.50"); "" for none. */
    public static String format(String value, int decimals) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return new BigDecimal(value.trim()).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** value after the DecimalFormat pattern; a null pattern gives two decimals ("0.00"). */
    public static String format(String pattern, double value) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern == null ? "0.00" : pattern);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }
}
