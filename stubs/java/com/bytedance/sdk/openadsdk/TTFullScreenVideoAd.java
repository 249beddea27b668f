package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stubs.PlaceholderAd;

/**
 * Stand-in for the CSJ ad SDK's full-screen video: once shown, the placeholder counts as watched
 * to the end (complete); a tap closes it.
 */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        listener = l;
    }

    public void showFullScreenVideoAd(Activity activity) {
        PlaceholderAd.show(activity, PlaceholderAd.view(activity, "全屏视频广告 · 点击关闭"), () -> listener.onAdClose());
        listener.onAdShow();
        PlaceholderAd.post(() -> listener.onVideoComplete(), 0);
    }
}
