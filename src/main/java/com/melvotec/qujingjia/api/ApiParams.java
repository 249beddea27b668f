package com.melvotec.qujingjia.api;

import java.util.HashMap;

/**
 * 请求参数：GET 请求的查询参数表（@QueryMap）
 */
public class ApiParams extends HashMap<String, String> {

    public enum Mode {
        GET_PARMS, POST_PARMS
    }

    final Mode mode;

    public ApiParams(Mode mode) {
        this.mode = mode;
    }

    /**
     * A null value leaves the key out, as a null property drops out of a JSON body.
     */
    @Override
    public String put(String key, String value) {
        return value == null ? remove(key) : super.put(key, value);
    }

    public ApiParams build() {
        return this;
    }
}
