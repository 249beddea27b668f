/*
 * Crops a region out of a card photo, optionally after turning the whole photo, and returns the
 * crop only when its brightness spread shows a picture rather than a blank. init must first run
 * with a non-null context, or every call returns null.
 */
package com.garlevel.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

/** Finds the portrait on a card photo: the region given, when it holds a picture (not a blank). */
public class FaceUtil {
    private static boolean inited;

    public static void init(Context context) {
        inited = context != null;
    }

    public static Bitmap findFaceInBitmap1(Bitmap bitmap, Rect rect) {
        if (!inited || bitmap == null) return null;
        Rect r = new Rect(rect);
        // The rect is clipped to the bitmap; a rect wholly outside it, or less than 2 pixels wide
        // or high after clipping, gives null.
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.width() < 2 || r.height() < 2) return null;
        int[] pixels = new int[r.width() * r.height()];
        bitmap.getPixels(pixels, 0, r.width(), r.left, r.top, r.width(), r.height());
        int min = 255;
        int max = 0;
        for (int pixel : pixels) {
            // Brightness is the plain mean of red, green and blue: pixel 0xFF306090 gives
            // (48+96+144)/3 = 96.
            int luma = ((pixel >> 16 & 0xFF) + (pixel >> 8 & 0xFF) + (pixel & 0xFF)) / 3;
            min = Math.min(min, luma);
            max = Math.max(max, luma);
        }
        // A spread under 40 counts as blank: brightness from 100 to 135 (spread 35) returns null.
        if (max - min < 40) return null;
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    public static Bitmap findFaceInBitmap1(Bitmap bitmap, int degrees, Rect rect) {
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return findFaceInBitmap1(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), rect);
    }
}
