/*
 * An eagerly created singleton that wraps one shared Gson. The static initializer sets gson before
 * any instance method can run, so toJson reaches its null branch only if gson is cleared.
 */
package com.melvotec.qujingjia.utils;

import com.google.gson.Gson;

public final class JsonHelper {

  private static volatile JsonHelper instance = new JsonHelper();

  private static Gson gson;

  static {
    gson = new Gson();
  }

  public static JsonHelper getInstance() {
    return instance;
  }

  private JsonHelper() {}

  public String toJson(Object object) {
    if (gson != null) {
      return gson.toJson(object);
    }
    return null;
  }
}
