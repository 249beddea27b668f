package com.melvotec.qujingjia.api;

import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit answer to a ResponseCallback: a 2xx answer goes on whole, an HTTP error and a
 * null response become error(-2/-1), a transport failure becomes onFailure.
 */
public class CallbackWrapper<T> implements Callback<T> {
    private ResponseCallback<T> callback;

    public void setCallback(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response != null) {
            Logger.logError("bm_network", "rawResponse = " + response.raw());
            if (response.isSuccessful()) {
                callback.onResponse(call, response);
            } else {
                callback.error(-2, "服务器开小差了，请稍后重试。");
            }
        } else {
            callback.error(-1, "服务器异常");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Logger.logError("bm_network", "onFailure = " + t);
        callback.onFailure("获取数据错误，请检查网络");
    }
}
