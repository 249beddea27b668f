/*
 * Receives the raw Retrofit call and response, a coded error, or a failure message.
 */
package com.melvotec.qujingjia.api;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 响应接口
 */

public interface ResponseCallback<T> {

    void onResponse(Call<T> call, Response<T> response);

    void error(int code, String message);

    void onFailure(String message);

}
