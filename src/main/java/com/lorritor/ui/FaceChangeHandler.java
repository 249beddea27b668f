package com.lorritor.ui;

import com.garlevel.face.FaceAr;
import com.lorritor.util.FVSdk;

/** The tracker's end of an action (a face lost in the middle), taken to the main thread. */
class FaceChangeHandler implements FaceAr.FaceChangeListener {
    final LivenessFragment fragment;

    FaceChangeHandler(LivenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFaceChange(final int faceType, final boolean success, final int errorType) {
        for (final FVSdk.LivingAction action : FVSdk.LivingAction.values()) {
            if (action.getFaceType() == faceType) {
                fragment.handler.post(() -> {
                    if (fragment.isAdded() && !fragment.finished) fragment.onActionEnd(action, success, errorType);
                });
            }
        }
    }
}
