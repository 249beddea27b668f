/*
 * Receives the TTAdNative splash load result for SplashAdvertActivity. On error or timeout it sets
 * canJump first, so the following goToNext navigates at once, and it cancels the pending fallback
 * message so that message cannot trigger a second goToNext. On success it marks adLoaded, cancels
 * the fallback and puts the ad's view into adContainer.
 */
package com.melvotec.qujingjia.ui.activity.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melvotec.qujingjia.utils.Logger;

class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    final SplashAdvertActivity outerActivity;

    SplashAdLoadListener(SplashAdvertActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Logger.logError("CSJ",
                "onError code="+code+",message="+message);
        outerActivity.canJump=true;
        outerActivity.messageHandler.removeCallbacksAndMessages(null);
        outerActivity.goToNext();
    }

    @Override
    public void onTimeout() {
        outerActivity.canJump=true;
        Logger.logError("CSJ","onTimeout() 开屏广告加载超时");
        outerActivity.messageHandler.removeCallbacksAndMessages(null);
        outerActivity.goToNext();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        Logger.logError("CSJ","onSplashAdLoad 开屏广告请求成功");
        // Set before the null check, so onMessage treats a null ad as loaded too.
        outerActivity.adLoaded = true;
        //取消掉超时任务
        outerActivity.messageHandler.removeCallbacksAndMessages(null);
        if (ad == null) {
            return;
        }
        //获取SplashView
        View view = ad.getSplashView();
        //把SplashView 添加到ViewGroup中
        outerActivity.adContainer.removeAllViews();
        outerActivity.adContainer.addView(view);
        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new SplashAdInteractionListener(this));
    }
}
