package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qq.e.ads.AbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

import stubs.PlaceholderAd;

/**
 * Stand-in for the GDT ad SDK's interstitial ad. loadAD receives the placeholder (at once if the
 * ad is ready, else once it is); show puts it over the activity until a tap closes it.
 */
public class UnifiedInterstitialAD extends AbstractAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private boolean loadAsked;
    private boolean received;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId,
                                 UnifiedInterstitialADListener listener, Map<String, String> tags) {
        this.activity = activity;
        this.listener = listener;
        a(activity, appId, posId, listener);
    }

    public void loadAD() {
        loadAsked = true;
        if (ready) {
            a(c);
        }
    }

    public void show() {
        if (!received) {
            return;
        }
        received = false;
        dialog = PlaceholderAd.show(activity, c, () -> listener.onADClosed());
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        PlaceholderAd.destroy(dialog);
    }

    /** No bidding: the price is unknown. */
    public int getECPM() {
        return -1;
    }

    /** The placeholder has no click URL. */
    public Map<String, Object> getExt() {
        return Collections.emptyMap();
    }

    @Override
    protected void a(View core) {
        if (loadAsked && core != null) {
            loadAsked = false;
            received = true;
            listener.onADReceive();
        }
    }

    @Override
    protected void a(Object listener, int errorCode) {
        ((UnifiedInterstitialADListener) listener).onNoAD(new AdError(errorCode, "interstitial ad init failed"));
    }
}
