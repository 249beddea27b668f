package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.pi.POFactory;

/**
 * Stand-in for the GDT ad SDK's AbstractAD, the base of its ads. An ad starts its init with
 * a(context, appId, posId, listener): AbstractAD$1 obtains the POFactory, and the SDK's own
 * AbstractAD$1$1 (kept from the first commit) builds the ad core, here the placeholder ad view,
 * marks the ad ready and hands the core to the subclass, or reports the failure to it. Neither
 * this class nor AbstractAD$1 may hold an anonymous class: javac would give it the binary name
 * of the top-level AbstractAD$1 or AbstractAD$1$1.
 */
public abstract class AbstractAD {
    /** The ad core, built by the POFactory. */
    protected View c;
    /** Browser type and download-confirm policy, applied once the core exists. */
    protected Object d;
    protected Object e;
    protected boolean ready;

    static boolean access$2100(AbstractAD ad, boolean ready) {
        return ad.ready = ready;
    }

    protected final void a(Context context, String appId, String posId, Object listener) {
        new Handler(Looper.getMainLooper()).post(new AbstractAD$1(this, context, appId, posId, listener));
    }

    View a(Context context, POFactory factory, String appId, String posId) {
        return factory.getADView(context);
    }

    /** The core is ready: run what was asked for before. */
    protected abstract void a(View core);

    /** Init failed with the given GDT error code. */
    protected abstract void a(Object listener, int errorCode);

    public void setBrowserType(Object browserType) {
        d = browserType;
    }

    public void setDownAPPConfirmPolicy(Object policy) {
        e = policy;
    }
}
