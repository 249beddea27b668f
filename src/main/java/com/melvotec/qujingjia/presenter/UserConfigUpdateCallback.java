/*
 * Reports the result of saving one setting through showConfigResult, tagged with the configType
 * given at construction. A code-1 reply passes the result, while a rejected code, a server error
 * or a network failure passes null instead. The last two also show their message first.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ResponseCallback;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

class UserConfigUpdateCallback implements ResponseCallback<CommonResult2> {
    final UserConfigPresenter presenter;
    /**
     * Kept from the request so each outcome can name the setting it belongs to.
     */
    final  String configType;
    UserConfigUpdateCallback(UserConfigPresenter userConfigPresenter,String configType) {
        super();
        presenter = userConfigPresenter;
        this.configType=configType;
    }

    @Override
    public void onResponse(Call<CommonResult2> call, Response<CommonResult2> response) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
        CommonResult2 commonResult = response.body();
        Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(commonResult));
        if (presenter.view != null) {
            // Example: a save whose reply has code 0 calls showConfigResult(configType, null), the
            // same null used for failures.
            if (commonResult.getCode() == 1) {
                presenter.view.showConfigResult(configType,commonResult);
            } else {
                presenter.view.showConfigResult(configType,null);
            }
        }
    }

    @Override
    public void error(int code, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError(errorMsg);
            presenter.view.showConfigResult(configType,null);
        }
    }

    @Override
    public void onFailure(String networkFailureMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError(networkFailureMsg);
            presenter.view.showConfigResult(configType,null);
        }
    }
}
