/*
 * Loading-capable view that receives a WechatResult, a WxauthResult and a plain string from an
 * account bind, each through its own callback method.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.mine.WechatResult;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;

public interface WechatBindView extends LoadingView {
    void showWechatBind(WechatResult result);

    void showWxauthBindResult(WxauthResult result);

    /**
     * Receives the new avatar URL that the server returns.
     */
    void showAccountBindResult(String headImgUrl);
}
