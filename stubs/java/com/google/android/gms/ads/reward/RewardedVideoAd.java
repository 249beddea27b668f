package com.google.android.gms.ads.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import stubs.PlaceholderAd;

/**
 * Stand-in for Google Mobile Ads' rewarded video ad: a load succeeds at once with a placeholder;
 * show plays it over the activity given at creation: once shown it counts as watched to the end
 * (completed, rewarded with one "reward"), and a tap closes it.
 */
public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private Dialog dialog;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener l) {
        listener = l;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, 0);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Activity activity = (Activity) context;
        dialog = PlaceholderAd.show(activity, PlaceholderAd.view(activity, "AdMob 激励视频广告 · 点击关闭"),
                () -> listener.onRewardedVideoAdClosed());
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        PlaceholderAd.post(() -> {
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem("reward", 1));
        }, 0);
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        PlaceholderAd.destroy(dialog);
    }
}
