package com.garlevel.face;

import android.app.Activity;
import android.graphics.Rect;

/**
 * The face tracker of the native library: faceDet finds the face in a preview frame and tells
 * whether the action set by setType was done (1), no face or not yet (0), or the frame holds no
 * single face (-1). A face lost in the middle of an action ends it through the listener.
 */
public class FaceAr {
    private FaceChangeListener listener;
    private int type = -1;

    static {
        System.loadLibrary("garlevel_face");
    }

    public interface FaceChangeListener {
        void onFaceChange(int faceType, boolean success, int errorType);
    }

    public void init(Activity activity, FaceChangeListener listener, Rect clip) {
        this.listener = listener;
        nativeInit(clip.left, clip.top, clip.right, clip.bottom);
    }

    public int faceDet(byte[] nv21, int width, int height, FaceInfo faceInfo, boolean wantLiveScore) {
        int result = nativeFaceDet(nv21, width, height, faceInfo, wantLiveScore);
        if (result == -2) {
            if (listener != null) listener.onFaceChange(type, false, 2);
            return 0;
        }
        return result;
    }

    public void setType(int type) {
        this.type = type;
        nativeSetType(type);
    }

    public native void release();

    /** Writes the frames seen so far (their count and sizes) to path + ".txt". */
    public native void saveVideo(String path);

    private native void nativeInit(int left, int top, int right, int bottom);

    private native int nativeFaceDet(byte[] nv21, int width, int height, FaceInfo faceInfo, boolean wantLiveScore);

    private native void nativeSetType(int type);
}
