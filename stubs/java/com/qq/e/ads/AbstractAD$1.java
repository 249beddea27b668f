package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.pi.POFactory;

/**
 * Stand-in for the GDT ad SDK's init task AbstractAD$1 (an anonymous class there; here a top-level
 * class under that name, so the first commit's AbstractAD$1$1 compiles against it as written):
 * obtains the POFactory and hands it to AbstractAD$1$1 on the main thread.
 */
class AbstractAD$1 implements Runnable {
    final AbstractAD this$0;
    final Context val$a;
    final String val$b;
    final String val$c;
    final Object val$d;

    AbstractAD$1(AbstractAD ad, Context context, String appId, String posId, Object listener) {
        this$0 = ad;
        val$a = context;
        val$b = appId;
        val$c = posId;
        val$d = listener;
    }

    public void run() {
        new Handler(Looper.getMainLooper()).post(new AbstractAD$1$1(this, new POFactory()));
    }
}
