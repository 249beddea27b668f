/*
 * Converts a Retrofit county-list response into DataCallback calls. When the body's code is 1,
 * reject() runs on each county and then the whole list reaches onSuccess. Other body codes go to
 * error with the server's code and message. A non-2xx status maps to error -2, a null response to
 * error -1, and a network failure to onFailure with a fixed message.
 */
package com.melvotec.qujingjia.api;

import com.melvotec.qujingjia.model.bean.home.ProvinceModel;
import com.melvotec.qujingjia.model.bean.home.address.CountiesResult;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CountiesCallback implements Callback<CountiesResult> {
    final ApiRequests owner;
    final DataCallback callback;

    CountiesCallback(ApiRequests owner, DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<CountiesResult> call, Response<CountiesResult> response) {
        if (response != null) {
            Logger.logError("bm_network", "rawResponse = " + response.raw());
            if (response.isSuccessful()) {
                CountiesResult model = response.body();
                Logger.logError("bm_network", "onResponse:" + JsonHelper.getInstance().toJson(model));
                if (model.getCode() == 1) {
                    for (ProvinceModel.JDCounty jdCounty : model.getResult()) {
                        // All counties pass through this loop before the list is handed over, so
                        // onSuccess never sees a partly processed list.
                        jdCounty.reject();
                    }
                    this.callback.onSuccess(model.getResult());
                } else {
                    this.callback.error(model.getCode(), model.getMessage());
                }
            } else {
                // -2 covers any HTTP status outside 2xx; the real status code is not forwarded.
                this.callback.error(-2, "服务器开小差了，请稍后重试。");
                Logger.logError("bm_network", "error = 服务器开小差了，请稍后重试。");
            }
        } else {
            // -1 only arises when Retrofit hands over a null Response.
            this.callback.error(-1, "服务器异常");
            Logger.logError("bm_network", "error = 服务器异常");
        }
    }

    @Override
    public void onFailure(Call<CountiesResult> call, Throwable t) {
        // The cause is discarded; callers see only a generic network message.
        this.callback.onFailure("获取数据错误，请检查网络");
    }
}
