package com.melvotec.qujingjia.utils;

import android.util.Log;

import com.melvotec.qujingjia.api.ApiConfig;

/**
 * Wrappers around android.util.Log that write only while ApiConfig.DEBUG is true. When logging is
 * on they return Log's own result; when it is off they return -1 without writing.
 */
public class Logger {

  /**
   * The value returned by every method while DEBUG is off.
   */
  private static int defaultResult = -1;

  public static int logVerbose(String tag, String msg) {
    if (ApiConfig.DEBUG) {
      return Log.v(tag, msg);
    }
    return defaultResult;
  }

  public static int logDebug(String tag, String msg) {
    if (ApiConfig.DEBUG) {
      return Log.d(tag, msg);
    }
    return defaultResult;
  }

  public static int logInfo(String tag, String msg) {
    if (ApiConfig.DEBUG) {
      return Log.i(tag, msg);
    }
    return defaultResult;
  }

  public static int logError(String tag, String msg) {
    if (ApiConfig.DEBUG) {
      return Log.e(tag, msg);
    }
    return defaultResult;
  }
}
