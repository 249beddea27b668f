/*
 * Java bridge to native driving-licence detection in the garlevel_face library, loaded by a static
 * block on class initialization. init(Context) passes three raw resource ids, found by name, to
 * FileUtil. It then gives the native init paths under the private ll_model directory. setType
 * passes an int to the native side, and cardDet fills a DetectionInfo from YUV bytes. detSuccess
 * and detSuccessScore log and relay a type, card and face bitmaps, and scores to an optional
 * OcrDetListener.
 */
package com.garlevel.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;

/**
 * 行车证识别用
 */
public class OCRDrive {
    /**
     * May stay null; then detSuccess returns true and detSuccessScore does nothing.
     */
    private OcrDetListener ocrDetListener;

    static {
        System.loadLibrary("garlevel_face");
    }

    public interface OcrDetListener {
        boolean detSuccess(int type, Bitmap cardBitmap, Bitmap faceBitmap, float focusScore, float brightScore, float minFocusScore);
        void detSuccessScore(float focusScore, float brightScore, float minFocusScore);
    }

    public void init(Context context){
        // getIdentifier returns 0 when no raw resource has that name, so a missing resource
        // reaches FileUtil as id 0.
        FileUtil.getRawFilePath(context, context.getResources().getIdentifier("lbpcascade_frontalface", "raw", context.getPackageName()),
                context.getResources().getIdentifier("haarcascade_frontalface_alt2", "raw", context.getPackageName()),
                context.getResources().getIdentifier("lab", "raw", context.getPackageName()));
        File dir = context.getDir("ll_model", Context.MODE_PRIVATE);
        // cardPath points at the alt2 Haar cascade and facePath at the LBP cascade, both expected
        // directly inside ll_model.
        String cardPath = dir.getPath() + "/haarcascade_frontalface_alt2.xml";
        String facePath = dir.getPath() + "/lbpcascade_frontalface.xml";
        // labPath is the ll_model directory with a trailing slash, not a file.
        String labPath = dir.getPath() + "/";
        init(cardPath, facePath, labPath);
    }

    public native void  release();

    private native void  init(String cardPath, String facePath, String labPath);

    public native void setRoi(int x, int y, int w, int h);
    public native void getFrame(int ww, int wh, int w, int h, int sensorOrientation, Rect rect);
    public native void releaseRoi();

    public native void setType(int type);

    public boolean cardDet(byte[] yuv, int roiWidth, int roiHeight, DetectionInfo detectionInfo, float scale){
        // Supplies ARGB_8888 as the bitmap config.
        return cardDet(yuv, roiWidth,  roiHeight,  detectionInfo,  scale, Bitmap.Config.ARGB_8888);
    }
    public native boolean cardDet(byte[] yuv, int roiWidth, int roiHeight, DetectionInfo detectionInfo, float scale, Bitmap.Config cardBitmapType);

    boolean detSuccess(int type, Bitmap cardBitmap, Bitmap faceBitmap, float focusScore, float brightScore, float minFocusScore){
        // Either bitmap may be null; its size is then logged as 0*0.
        LLog.i("OCR", "detSuccess  " + "cardBitmap size=" + (cardBitmap==null?0:cardBitmap.getWidth()) + "*" +  (cardBitmap==null?0:cardBitmap.getHeight()) +
                "   faceBitmap size=" + (faceBitmap==null?0:faceBitmap.getWidth()) + "*" +  (faceBitmap==null?0:faceBitmap.getHeight()));
        // Returns true with no listener; otherwise it returns the listener's answer for the given
        // type and bitmaps.
        return ocrDetListener == null || ocrDetListener.detSuccess(type, cardBitmap, faceBitmap, focusScore, brightScore, minFocusScore);
    }
    void detSuccessScore(float focusScore, float brightScore, float minFocusScore){
        if(ocrDetListener != null) {
            ocrDetListener.detSuccessScore(focusScore, brightScore, minFocusScore);
        }
    }

    public void setOcrDetListener(OcrDetListener ocrDetListener) {
        this.ocrDetListener = ocrDetListener;
    }
}
