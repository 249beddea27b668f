package com.melvotec.qujingjia.utils;

public final class JsonHelper {

  /**
   * Created eagerly at class load; every caller shares one instance and one serializer.
   */
  private static volatile JsonHelper instance = new JsonHelper();

  private static d.d.c.p gson;

  static {
    gson = new d.d.c.p();
  }

  public static JsonHelper getInstance() {
    return instance;
  }

  private JsonHelper() {}

  public String toJson(Object object) {
    if (gson != null) {
      return gson.a(object);
    }
    return null;
  }
}
