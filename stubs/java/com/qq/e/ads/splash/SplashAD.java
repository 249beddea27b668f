package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.AbstractAD;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's splash ad. Once the ad is ready and fetchAndShowIn has named the
 * container, the placeholder shows there for 5 s with a tick each second, then is dismissed; a tap
 * on the skip view dismisses it at once.
 */
public class SplashAD extends AbstractAD {
    private final View skipContainer;
    private final SplashADListener listener;
    private ViewGroup container;
    private CountDownTimer countDown;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay, Map<String, String> tags) {
        this.skipContainer = skipContainer;
        this.listener = listener;
        a(activity, appId, posId, listener);
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void fetchAndShowIn(ViewGroup container) {
        this.container = container;
        if (ready) {
            a(c);
        }
    }

    /** The placeholder has no click URL. */
    public Map<String, Object> getExt() {
        return Collections.emptyMap();
    }

    @Override
    protected void a(View core) {
        if (container == null || core == null) {
            return;
        }
        container.removeAllViews();
        container.addView(core);
        listener.onADPresent();
        listener.onADExposure();
        countDown = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onADTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
        if (skipContainer != null) {
            skipContainer.setOnClickListener(v -> dismiss());
        }
    }

    private void dismiss() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
            listener.onADDismissed();
        }
    }

    @Override
    protected void a(Object listener, int errorCode) {
        ((SplashADListener) listener).onNoAD(new AdError(errorCode, "splash ad init failed"));
    }
}
