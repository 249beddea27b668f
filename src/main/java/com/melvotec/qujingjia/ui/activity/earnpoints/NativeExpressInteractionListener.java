/*
 * Reacts to interaction and render events of the activity's native express ad. Most events are
 * only logged under the tag "CSJ". A successful render triggers the actual display, so the ad
 * appears only after the load listener has stored it and called render().
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melvotec.qujingjia.utils.Logger;

class NativeExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final MissionsDetailActivity activity;

    NativeExpressInteractionListener(MissionsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismiss() {
        Logger.logError("CSJ", "onAdDismiss 广告关闭");
    }

    @Override
    public void onAdClicked(View view, int type) {
        Logger.logError("CSJ", "onAdClicked 广告被点击");
    }

    @Override
    public void onAdShow(View view, int type) {
        Logger.logError("CSJ", "onAdShow 广告展示");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Elapsed milliseconds since NativeExpressAdLoadListener stamped lastClickTime just before
        // render(). For example, 1500 means rendering failed 1.5 s later.
        Logger.logError("CSJ", "render fail:" + (System.currentTimeMillis() - activity.lastClickTime));
        Logger.logError("CSJ", "onRenderFail code=" + code + ",msg=" + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Same timing as the failure path, measured up to a successful render.
        Logger.logError("CSJ", "render suc:" + (System.currentTimeMillis() - activity.lastClickTime));
        Logger.logError("CSJ", "onRenderSuccess 渲染成功");
        // The ad is shown only here, after rendering succeeds, using the expressAd the load
        // listener stored on the activity.
        activity.expressAd.showInteractionExpressAd(activity);
    }
}
