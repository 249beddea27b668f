package com.garlevel.face;

import android.graphics.Bitmap;

/** What cardDet found in the last frame; the native side fills it. */
public class DetectionInfo {
    public boolean topEdge;
    public boolean bottomEdge;
    public boolean leftEdge;
    public boolean rightEdge;
    /** 1 light fine, -1 too dark or bright, 0 not measured. */
    public int lightType;
    public boolean isNeedFocus;
    public float exposure;
    public Bitmap frontBitmap;
    public Bitmap backBitmap;
    public Bitmap frontFaceBitmap;

    public boolean detected() {
        return topEdge && bottomEdge && leftEdge && rightEdge;
    }
}
