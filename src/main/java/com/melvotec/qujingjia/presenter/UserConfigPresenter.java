/*
 * Loads and saves user settings, showing loading before each request and handing the reply to a
 * callback that holds this presenter. A save also passes its configType to
 * UserConfigUpdateCallback so the result can be matched to the setting that changed.
 */
package com.melvotec.qujingjia.presenter;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.mine.ShareView;
import com.melvotec.qujingjia.contract.mine.UserConfigView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class UserConfigPresenter extends PresenterBase implements ShareView {
    /**
     * Package-visible so both callbacks can update it when their replies arrive.
     */
    UserConfigView view;

    private ApiRequests apiClient;

    public UserConfigPresenter(UserConfigView mView) {
        super();
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadUserConfig(String token) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.requestUserConfigs(token, new UserConfigCallback(this));

    }

    public void saveUserConfig(String configType, String configValue, String token) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.requestSetUserConfig(configType, configValue, token, new UserConfigUpdateCallback(this, configType));

    }
}
