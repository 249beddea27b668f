/*
 * Maps a Retrofit province-list response onto DataCallback. A body code of 1 means each province
 * gets reject() and then the full list goes to onSuccess. Any other body code is passed to error
 * unchanged with the server message. An HTTP status outside 2xx becomes error -2, a null response
 * becomes error -1, and a failed call becomes onFailure with fixed text.
 */
package com.melvotec.qujingjia.api;

import com.melvotec.qujingjia.model.bean.home.ProvinceModel;
import com.melvotec.qujingjia.model.bean.home.address.ProvincesResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProvincesCallback implements Callback<ProvincesResult> {
    final ApiRequests owner;
    final DataCallback callback;

    ProvincesCallback(ApiRequests owner, DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ProvincesResult> call, Response<ProvincesResult> response) {
        if (response != null) {
            Logger.logError("bm_network", "rawResponse = " + response.raw());
            if (response.isSuccessful()) {
                ProvincesResult model = response.body();
                Logger.logError("bm_network", "onResponse:" + JsonHelper.getInstance().toJson(model));
                if (model.getCode() == 1) {
                    for (ProvinceModel.JDProvince jdProvince : model.getResult()) {
                        // Runs on every province before onSuccess, so the caller receives the list
                        // only after all items are processed.
                        jdProvince.reject();
                    }
                    this.callback.onSuccess(model.getResult());
                } else {
                    this.callback.error(model.getCode(), model.getMessage());
                }
            } else {
                // -2 marks an unsuccessful HTTP status, whatever its value.
                this.callback.error(-2, "服务器开小差了，请稍后重试。");
                Logger.logError("bm_network", "error = 服务器开小差了，请稍后重试。");
            }
        } else {
            // -1 marks a null Response, kept apart from the -2 status case.
            this.callback.error(-1, "服务器异常");
            Logger.logError("bm_network", "error = 服务器异常");
        }
    }

    @Override
    public void onFailure(Call<ProvincesResult> call, Throwable t) {
        // The Throwable is not inspected or logged; only a fixed message reaches the caller.
        this.callback.onFailure("获取数据错误，请检查网络");
    }
}
