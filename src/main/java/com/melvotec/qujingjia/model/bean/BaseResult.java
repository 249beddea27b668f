/*
 * A generic envelope for server replies: subclasses bind T to each endpoint's payload type, and
 * every field is exposed through a getter only.
 */
package com.melvotec.qujingjia.model.bean;

/**
 * 接口返回结构 {code, message, result}；code 为 1 表示成功
 */
public class BaseResult<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
