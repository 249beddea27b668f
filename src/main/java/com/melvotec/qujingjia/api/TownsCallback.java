/*
 * Handles a Retrofit town-list response by calling DataCallback. With body code 1, reject() is
 * applied to every town and the list then goes to onSuccess. Other body codes are sent to error
 * along with the server's message. A non-2xx status yields error -2, a null response yields error
 * -1, and a transport error yields onFailure with a fixed text.
 */
package com.melvotec.qujingjia.api;

import com.melvotec.qujingjia.model.bean.home.ProvinceModel;
import com.melvotec.qujingjia.model.bean.home.address.TownsResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TownsCallback implements Callback<TownsResult> {
    final ApiRequests owner;
    final DataCallback callback;

    TownsCallback(ApiRequests owner, DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<TownsResult> call, Response<TownsResult> response) {
        if (response != null) {
            Logger.logError("bm_network", "rawResponse = " + response.raw());
            if (response.isSuccessful()) {
                TownsResult model = response.body();
                Logger.logError("bm_network", "onResponse:" + JsonHelper.getInstance().toJson(model));
                if (model.getCode() == 1) {
                    for (ProvinceModel.JDTown jdTown : model.getResult()) {
                        // Every town is processed before onSuccess, so the list is handed over
                        // only once complete.
                        jdTown.reject();
                    }
                    this.callback.onSuccess(model.getResult());
                } else {
                    this.callback.error(model.getCode(), model.getMessage());
                }
            } else {
                // -2 stands for any non-2xx status; the actual HTTP code is lost.
                this.callback.error(-2, "服务器开小差了，请稍后重试。");
                Logger.logError("bm_network", "error = 服务器开小差了，请稍后重试。");
            }
        } else {
            // -1 is used only for a null Response.
            this.callback.error(-1, "服务器异常");
            Logger.logError("bm_network", "error = 服务器异常");
        }
    }

    @Override
    public void onFailure(Call<TownsResult> call, Throwable t) {
        // The failure cause is dropped; the caller sees just a generic network message.
        this.callback.onFailure("获取数据错误，请检查网络");
    }
}
