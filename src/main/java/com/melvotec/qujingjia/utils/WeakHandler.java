/*
 * Delivers messages to a Callback2 that is held only through a weak reference, so the handler does
 * not keep the callback reachable. Once the callback has been collected, messages are dropped
 * silently.
 */
package com.melvotec.qujingjia.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<WeakHandler.Callback2> handlerRef;


    public WeakHandler(WeakHandler.Callback2 handler) {
        this.handlerRef = new WeakReference(handler);
    }


    @Override
    public void handleMessage(Message msg) {
        WeakHandler.Callback2 handler = this.handlerRef.get();
        if (handler != null && msg != null) {
            handler.onMessage(msg);
        }

    }

    public interface Callback2 {
        void onMessage(Message msg);
    }
}
