/*
 * Loading-capable view that receives a WechatResult and WxauthResult values through separate
 * methods, plus its own hideWechatLoading hook next to LoadingView's.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.mine.WechatResult;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;

public interface WechatAuthView extends LoadingView {
    void showWechatResult(WechatResult result);

    void showWxauthBind(WxauthResult result);

    void showWxauthResult(WxauthResult result);

    void hideWechatLoading();
}
