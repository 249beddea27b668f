/*
 * Adapts ShareSDK's action listener and content-customize callback to a ShareCallback. Only the
 * platform name is passed on for outcomes; the action code, result map and throwable are dropped.
 */
package com.callerex.qddshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import java.util.HashMap;

public class ShareListener implements PlatformActionListener, ShareContentCustomizeCallback {
    private ShareCallback callback;

    public ShareListener(ShareCallback mCallback) {
        callback = mCallback;
    }

    // 分享成功回调
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        callback.onComplete2(platform.getName());
    }

    // 分享失败回调
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        callback.onError(platform.getName());
    }

    // 分享取消回调
    @Override
    public void onCancel(Platform platform, int i) {
        callback.onCancel2(platform.getName());
    }

    // 在提交到各个平台之前获取到即将提交的 ShareParams
    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // The ShareCallback receives the same ShareParams object, so any change it makes applies
        // to that object.
        callback.onShare(platform, paramsToShare);
    }


}
