/*
 * Extends LoadingView with one callback that passes a YouDunEntity to the screen.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.home.YouDunEntity;

public interface RealNameView extends LoadingView {
    void showMessage(YouDunEntity entity);
}
