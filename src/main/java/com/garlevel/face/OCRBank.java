/*
 * Java bridge to native bank-card detection in the garlevel_face library, loaded by a static block
 * when the class initializes. init(Context) passes three raw resource ids, looked up by name, to
 * FileUtil. It then hands paths under the private ll_model directory to the native init. cardDet
 * works on YUV bytes and fills a DetectionInfo. detSuccess and detSuccessScore log and relay
 * results to an optional OcrDetListener.
 */
package com.garlevel.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;

/**
 * 银行卡文字识别用
 */
public class OCRBank {
    /**
     * May stay null; then detSuccess returns true and detSuccessScore does nothing.
     */
    private OcrDetListener ocrDetListener;

    static {
        System.loadLibrary("garlevel_face");
    }

    public interface OcrDetListener {
        boolean detSuccess(Bitmap cardBitmap, float focusScore, float brightScore, float minFocusScore);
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
        // labPath is the directory itself with a trailing slash, not a file.
        String labPath = dir.getPath() + "/";
        init(cardPath, facePath, labPath);
    }

    public native void  release();

    private native void  init(String cardPath, String facePath, String labPath);

    public native void setRoi(int x, int y, int w, int h);
    public native void getFrame(int ww, int wh, int w, int h, int sensorOrientation, Rect rect);
    public native void releaseRoi();

    public boolean cardDet(byte[] yuv, int roiWidth, int roiHeight, DetectionInfo detectionInfo, float scale){
        // Supplies ARGB_8888 as the bitmap config for the native call.
        return cardDet(yuv, roiWidth,  roiHeight,  detectionInfo,  scale, Bitmap.Config.ARGB_8888);
    }
    public native boolean cardDet(byte[] yuv, int roiWidth, int roiHeight, DetectionInfo detectionInfo, float scale, Bitmap.Config cardBitmapType);

    boolean detSuccess(Bitmap cardBitmap, float focusScore, float brightScore, float minFocusScore){
        LLog.i("OCR", "detSuccess  " + "cardBitmap size=" + (cardBitmap==null?0:cardBitmap.getWidth()) + "*" +  (cardBitmap==null?0:cardBitmap.getHeight()));
        // With no listener this returns true; otherwise it returns the listener's answer.
        return ocrDetListener == null || ocrDetListener.detSuccess(cardBitmap, focusScore, brightScore, minFocusScore);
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
