package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import stubs.PlaceholderAd;

/**
 * Stand-in for the CSJ ad SDK's express (template) ad, used as an interstitial: render() reports
 * the placeholder view rendered, showInteractionExpressAd shows it over the activity until a tap
 * dismisses it.
 */
public class TTNativeExpressAd {
    private final View view;
    private final AdSlot slot;
    private AdInteractionListener listener;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.view = PlaceholderAd.view(context, "插屏广告 · 点击关闭");
        this.slot = slot;
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    /** Never a download ad, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener l) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void render() {
        PlaceholderAd.post(() -> listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight), 0);
    }

    public void showInteractionExpressAd(Activity activity) {
        dialog = PlaceholderAd.show(activity, view, () -> listener.onAdDismiss());
        listener.onAdShow(view, getInteractionType());
    }

    public void destroy() {
        PlaceholderAd.destroy(dialog);
    }
}
