package com.garlevel.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.FileOutputStream;

/** Face crops from NV21 preview frames, turned upright (the preview is landscape). */
public class ImageUtil {

    /**
     * Crops rect (upright coordinates) out of the frame into out.bitmap and scores its sharpness:
     * the mean luminance step between neighbours, capped at 30. Below minScore, or a rect outside
     * the frame, leaves score 0 and no bitmap.
     */
    public static void byte2BitmapByCheck(LLBitmap out, byte[] nv21, int width, int height, Rect rect, int minScore, Bitmap.Config config) {
        out.score = 0;
        out.bitmap = null;
        if (nv21 == null || rect == null) return;
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, height, width) || r.width() < 2 || r.height() < 2) return;
        int[] pixels = new int[r.width() * r.height()];
        long steps = 0;
        for (int y = 0; y < r.height(); y++) {
            int previous = -1;
            for (int x = 0; x < r.width(); x++) {
                int luma = uprightLuma(nv21, width, height, r.left + x, r.top + y);
                pixels[y * r.width() + x] = 0xFF000000 | (luma << 16) | (luma << 8) | luma;
                if (previous >= 0) steps += Math.abs(luma - previous);
                previous = luma;
            }
        }
        int score = (int) Math.min(30, steps / (r.height() * (r.width() - 1)));
        if (score < minScore || score == 0) return;
        out.score = score;
        out.bitmap = Bitmap.createBitmap(pixels, r.width(), r.height(), config);
    }

    /** Likeness of the kept face and the current frame, from their mean brightness: 1 is equal. */
    public static float detectSame(Bitmap bitmap, byte[] nv21, int width, int height) {
        if (bitmap == null || nv21 == null) return 0f;
        long sum = 0;
        int[] row = new int[bitmap.getWidth()];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(row, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
            for (int pixel : row) sum += pixel & 0xFF;
        }
        float bitmapMean = sum / (float) (bitmap.getWidth() * bitmap.getHeight());
        long frameSum = 0;
        for (int i = 0; i < width * height; i++) frameSum += nv21[i] & 0xFF;
        float frameMean = frameSum / (float) (width * height);
        return 1f - Math.abs(bitmapMean - frameMean) / 255f;
    }

    public static void saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LLog.i("ImageUtil", "save failed: " + e);
        }
    }

    /** Luminance at upright (x, y): the landscape frame turned a quarter clockwise. */
    private static int uprightLuma(byte[] nv21, int width, int height, int x, int y) {
        return nv21[(height - 1 - x) * width + y] & 0xFF;
    }
}
