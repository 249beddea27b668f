/*
 * Each load posts its success callbacks through PlaceholderAd with no delay, and videos report
 * cached right after load; the slot is never checked, and onError and onTimeout are never called.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import stubs.PlaceholderAd;

/**
 * Stand-in for the CSJ ad SDK's TTAdNative: every load succeeds at once with a placeholder ad,
 * reported on the main thread as the SDK does.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        }, 0);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        }, 0);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        PlaceholderAd.post(() -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, slot))), 0);
    }

    /** The placeholder loads within any timeout. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        PlaceholderAd.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)), 0);
    }
}
