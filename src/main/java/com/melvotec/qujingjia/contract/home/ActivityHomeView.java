/*
 * Adds to LoadingView showing an ActivityHomeEntity and a page loading indicator with its own show
 * and hide calls.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.home.ActivityHomeEntity;

public interface ActivityHomeView extends LoadingView {
    void showActivityHome(ActivityHomeEntity entity);
    void showPageLoading();
    void hidePageLoading();
}
