package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stubs.PlaceholderAd;

/**
 * Stand-in for the CSJ ad SDK's splash ad: a placeholder view that reports itself shown once it is
 * on screen, then ends after 3 s (time over) or at a tap (skip), whichever comes first.
 */
public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;
    private boolean ended;

    TTSplashAd(Context context) {
        view = PlaceholderAd.view(context, "开屏广告 · 点击跳过");
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener l) {
        listener = l;
        view.setOnClickListener(v -> end(true));
        view.post(() -> listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE));
        view.postDelayed(() -> end(false), 3000);
    }

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }
}
