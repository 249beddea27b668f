/*
 * Turns a Retrofit city-list response into DataCallback calls. A body with code 1 has reject()
 * called on every city before the whole list goes to onSuccess. Any other body code is forwarded
 * to error with the server's message. A non-2xx HTTP status gives error -2, a null response gives
 * error -1, and a transport failure gives onFailure with a fixed text.
 */
package com.melvotec.qujingjia.api;

import com.melvotec.qujingjia.model.bean.home.ProvinceModel;
import com.melvotec.qujingjia.model.bean.home.address.CitiesResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CitiesCallback implements Callback<CitiesResult> {
    final ApiRequests owner;
    final DataCallback callback;

    CitiesCallback(ApiRequests owner, DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<CitiesResult> call, Response<CitiesResult> response) {
        if (response != null) {
            Logger.logError("bm_network", "rawResponse = " + response.raw());
            if (response.isSuccessful()) {
                CitiesResult model = response.body();
                Logger.logError("bm_network", "onResponse:" + JsonHelper.getInstance().toJson(model));
                if (model.getCode() == 1) {
                    for (ProvinceModel.JDCity jdCity : model.getResult()) {
                        // Every item is processed before onSuccess runs, so the receiver only ever
                        // gets the list after the loop has finished.
                        jdCity.reject();
                    }
                    this.callback.onSuccess(model.getResult());
                } else {
                    this.callback.error(model.getCode(), model.getMessage());
                }
            } else {
                // -2 stands for an HTTP status outside 2xx; the status itself and any error body
                // are not passed on.
                this.callback.error(-2, "服务器开小差了，请稍后重试。");
                Logger.logError("bm_network", "error = 服务器开小差了，请稍后重试。");
            }
        } else {
            // -1 is reserved for a null Response object, distinct from the -2 HTTP failure.
            this.callback.error(-1, "服务器异常");
            Logger.logError("bm_network", "error = 服务器异常");
        }

    }

    @Override
    public void onFailure(Call<CitiesResult> call, Throwable t) {
        // The Throwable is dropped, so the caller gets only this fixed network message and no
        // error code.
        this.callback.onFailure("获取数据错误，请检查网络");
    }
}
