/*
 * Formats a millisecond timestamp as text with the given date pattern. A null or empty pattern
 * falls back to yyyy-MM-dd, and a time of 0 means the current time, so formatDate(null, 0) gives
 * today's date in yyyy-MM-dd.
 */
package com.melvotec.qujingjia.utils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatter {

  public static String formatDate(String format, long longTime) {

    SimpleDateFormat sformat =
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    if (!(format == null || "".equals(format))) {
      sformat =
          new SimpleDateFormat(format, Locale.getDefault());
    }
    String strDate;
    if (longTime == 0) {
      strDate = sformat.format(new Date(System.currentTimeMillis()));
    } else {
      strDate = sformat.format(new Date(longTime));
    }
    return strDate;
  }
}
