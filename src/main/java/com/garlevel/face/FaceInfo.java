package com.garlevel.face;

/** The face FaceAr.faceDet found, in the upright (rotated) preview: x < preview height. */
public class FaceInfo {
    public boolean hasFace;
    public boolean isFaceToScreen;
    public int faceCount;
    public int faceX;
    public int faceY;
    public int faceSize;
    public float cameraTime;
    public float frameTime;
    public String errorString;
}
