/*
 * Receives share-result callbacks for MemberCenterActivity through ShareCallback. Only a completed
 * share does anything, and that is writing a debug log line; the share, error and cancel callbacks
 * have empty bodies.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import cn.sharesdk.framework.Platform;

import com.melvotec.qujingjia.utils.Logger;
import com.callerex.qddshare.ShareCallback;

/**
 * 第三方分享回调
 * */

 class MemberCenterShareListener implements ShareCallback {
    final MemberCenterActivity activity;

    MemberCenterShareListener(MemberCenterActivity a) {
        activity=a;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {

    }

    @Override
    public void onComplete2(String platform) {
        Logger.logDebug("qjj_share", "share onComplete");
    }

    @Override
    public void onError(String platform) {

    }

    @Override
    public void onCancel2(String platform) {

    }
}
