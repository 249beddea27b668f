/*
 * Carries out the liveness screen's state changes on the main thread. Detection code sends
 * numbered messages, and handleMessage turns each one into a tip, an action display or an action's
 * end on LivenessFragment. Along the way it reads and updates the fragment's actionList,
 * actionIndex and phase flags.
 */
package com.lorritor.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorritor.R;

/**
 * The liveness screen's main-thread messages from the detection thread: 10001 action done, 10002
 * several faces, 10003 next action, 10004 action shown (timeout tips), 10005 enough good frames
 * (the actions start), 10006 action timed out, 10011 not facing, 10014 too near, 10015 too far.
 */
class LivingHandler extends Handler {
    final LivenessFragment fragment;

    LivingHandler(LivenessFragment fragment) {
        // Bound to the main looper, so every case may touch views whatever thread sent the
        // message.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        LivenessFragment f = fragment;
        // Drops messages that arrive after the fragment is detached or before its actions exist.
        // The action cases index actionList by actionIndex, so without this guard they would fail.
        if (!f.isAdded() || f.actionList == null) return;
        switch (msg.what) {
            case 10001:
                f.onActionEnd(f.actionList.get(f.actionIndex), true, 0);
                break;
            case 10002:
                f.showTip(f.getStringSafe(R.string.super_live_max_faces));
                break;
            case 10003:
                if (f.actionActive) f.showAction(f.actionList.get(f.actionIndex));
                break;
            case 10004:
                f.checkTimeoutTip();
                // Re-posts itself every second while an action is active, which makes a polling
                // loop that stops once actionActive turns false.
                if (f.actionActive) sendEmptyMessageDelayed(10004, 1000);
                break;
            case 10005:
                // inLivingPhase lets only the first enough-frames message start the actions;
                // repeats are ignored.
                if (f.actionActive && !f.inLivingPhase) {
                    f.inLivingPhase = true;
                    f.showAction(f.actionList.get(f.actionIndex));
                }
                break;
            case 10006:
                // A timed-out action is ended as a failure and the timeout flags and progress
                // clock are reset. The same action is then shown again 1.5 s later through message
                // 10003.
                f.onActionEnd(f.actionList.get(f.actionIndex), false, 1);
                f.timedOut = false;
                f.timeoutHandled = false;
                f.lastProgressTime = System.currentTimeMillis();
                sendEmptyMessageDelayed(10003, 1500);
                break;
            case 10011:
                f.showTip(f.getStringSafe(R.string.super_face_front));
                break;
            case 10014:
                f.showTip(f.getStringSafe(R.string.super_face_near));
                break;
            case 10015:
                f.showTip(f.getStringSafe(R.string.super_face_far));
                break;
        }
    }
}
