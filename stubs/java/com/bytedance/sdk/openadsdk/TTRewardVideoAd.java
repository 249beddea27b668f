package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stubs.PlaceholderAd;

/**
 * Stand-in for the CSJ ad SDK's reward video: once shown, the placeholder counts as watched to the
 * end (complete, reward verified with the slot's reward); a tap closes it.
 */
public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    /** Never a download ad, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener l) {
    }

    public void showRewardVideoAd(Activity activity) {
        PlaceholderAd.show(activity, PlaceholderAd.view(activity, "激励视频广告 · 点击关闭"), () -> listener.onAdClose());
        listener.onAdShow();
        PlaceholderAd.post(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
        }, 0);
    }
}
