/*
 * Loading-capable view that receives a single UserDetailEntity result to display.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.mine.UserDetailEntity;

public interface UserDetailView extends LoadingView {
    void showUserDetail(UserDetailEntity result);
}
