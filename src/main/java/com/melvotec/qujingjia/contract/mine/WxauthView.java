/*
 * Loading-capable view that receives a WxauthResult, with an extra hideWxauthLoading hook declared
 * here.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;

public interface WxauthView extends LoadingView {
    void showWxauthLogin(WxauthResult result);

    void hideWxauthLoading();
}
