/*
 * Receives a result, a coded error, or a failure message.
 */
package com.melvotec.qujingjia.api;

/**
 * 数据回调
 */

public interface DataCallback<T> {
    void onSuccess(T data);

    void error(int code, String message);

    void onFailure(String message);
}
