/*
 * Share callback for MissionsDetailActivity. Only a completed share is logged, at debug level;
 * share start, error and cancel are left empty.
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import cn.sharesdk.framework.Platform;

import com.melvotec.qujingjia.utils.Logger;

class MissionShareCallback implements com.callerex.qddshare.ShareCallback{
    final MissionsDetailActivity activity;

    MissionShareCallback(MissionsDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {

    }

    @Override
    public void onComplete2(String platform) {
        Logger.logDebug("qjj_share", "share onComplete");
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onCancel2(String platformName) {
        
    }
    
}
