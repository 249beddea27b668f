/*
 * Callbacks for share outcomes, keyed by platform name, plus a hook for per-platform parameters.
 */
package com.callerex.qddshare;

import cn.sharesdk.framework.Platform;

public interface ShareCallback {
    void onComplete2(String plant);

    void onError(String plant);

    void onCancel2(String plant);

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
