package com.garlevel.face;

import android.graphics.Bitmap;

/** A face crop and its quality score (0 rejected, 10-14 almost, 15 and up good). */
public class LLBitmap {
    public Bitmap bitmap;
    public int score;
}
