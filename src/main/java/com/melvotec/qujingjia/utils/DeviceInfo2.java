/*
 * Reads static device facts from Build (Android version, lower-cased model, brand) and picks a
 * base directory for files. getBaseStoragePath uses the external storage root only when
 * isExternalStorageMounted reports a read-write mount. Otherwise it uses the app's internal files
 * directory.
 */
package com.melvotec.qujingjia.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

public class DeviceInfo2 {

  public static String getReleaseVersion() {
    return Build.VERSION.RELEASE;
  }

  public static String getModel() {
    return Build.MODEL.toLowerCase();
  }

  /**
   * The comparison ignores case, so "Xiaomi" and "xiaomi" both match.
   */
  public static boolean isBrand(String strBrand) {
    return Build.BRAND.equalsIgnoreCase(strBrand);
  }

  public static String getBaseStoragePath(Context context) {
    String strPath = null;
    if (isExternalStorageMounted()) {
      strPath = getExternalStorageDir();
    } else {
      strPath = context.getFilesDir().getAbsolutePath();
    }
    return strPath;
  }

  public static boolean isExternalStorageMounted() {
    final String strState = Environment.getExternalStorageState();
    // Only a read-write mount returns true. A read-only mount counts the same as no storage, so
    // getBaseStoragePath falls back to internal storage in that case.
    if (Environment.MEDIA_MOUNTED.equals(strState)) {
      // We can read and write the media
      return true;
    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(strState)) {
      // We can only read the media
      return false;
    } else {
      // Something else is wrong.
      return false;
    }
  }

  public static String getExternalStorageDir() {
    return Environment.getExternalStorageDirectory().toString();
  }
}
