/*
 * Wraps the native ID card detector. init first copies the two cascade raws and the lab raw into
 * the private model directory, then hands their paths to the native init. The ROI, frame and
 * detection calls act on that native state. detSuccess and detSuccessScore pass detection results
 * on to whichever listener setOcrDetListener stored.
 */
package com.garlevel.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;

/**
 * 身份证识别用: the ID card detector of the native library, with an exposure check.
 */
public class OCR {
    private OcrDetListener ocrDetListener;

    static {
        System.loadLibrary("garlevel_face");
    }

    public interface OcrDetListener {
        boolean detSuccess(int type, Bitmap cardBitmap, Bitmap faceBitmap, float focusScore, float brightScore, float minFocusScore);

        void detSuccessScore(float focusScore, float brightScore, float minFocusScore);
    }

    public void init(Context context) {
        // getIdentifier gives 0 for a raw that is not packaged, and getRawFilePath skips a 0 id,
        // so a missing model is just not copied.
        FileUtil.getRawFilePath(context, context.getResources().getIdentifier("lbpcascade_frontalface", "raw", context.getPackageName()),
                context.getResources().getIdentifier("haarcascade_frontalface_alt2", "raw", context.getPackageName()),
                context.getResources().getIdentifier("lab", "raw", context.getPackageName()));
        // This is the directory getRawFilePath wrote into, and the names follow its rule: the
        // cascades gain ".xml" while lab keeps its name. For that reason the lab path is the
        // directory itself with a trailing slash.
        File dir = context.getDir("ll_model", Context.MODE_PRIVATE);
        init(dir.getPath() + "/haarcascade_frontalface_alt2.xml", dir.getPath() + "/lbpcascade_frontalface.xml", dir.getPath() + "/");
    }

    public native void release();

    private native void init(String cardPath, String facePath, String labPath);

    public native void setRoi(int x, int y, int w, int h);

    public native void getFrame(int ww, int wh, int w, int h, int sensorOrientation, Rect rect);

    public native void releaseRoi();

    /** 0 front, 1 back. */
    public native void setType(int type);

    /** Also fills detectionInfo.exposure, the share of over-bright pixels in the card. */
    public native boolean cardDet(byte[] yuv, int roiWidth, int roiHeight, DetectionInfo detectionInfo, float minFocusScore, int clarityLevel, float targetExposure);

    boolean detSuccess(int type, Bitmap cardBitmap, Bitmap faceBitmap, float focusScore, float brightScore, float minFocusScore) {
        // With no listener set, a detection is accepted (true); otherwise the listener's answer
        // decides.
        return ocrDetListener == null || ocrDetListener.detSuccess(type, cardBitmap, faceBitmap, focusScore, brightScore, minFocusScore);
    }

    void detSuccessScore(float focusScore, float brightScore, float minFocusScore) {
        // With no listener, the scores are dropped.
        if (ocrDetListener != null) {
            ocrDetListener.detSuccessScore(focusScore, brightScore, minFocusScore);
        }
    }

    public void setOcrDetListener(OcrDetListener ocrDetListener) {
        this.ocrDetListener = ocrDetListener;
    }
}
