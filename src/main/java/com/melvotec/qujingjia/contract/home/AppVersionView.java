/*
 * Extends BaseView with one callback that hands the screen an AppVersion to display.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.BaseView;
import com.melvotec.qujingjia.model.bean.home.AppVersion;

public interface AppVersionView extends BaseView {
    void showAppVersion(AppVersion appVersion);
}
