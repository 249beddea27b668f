package com.lorritor.util;

/** The camera preview size chosen, in sensor orientation (width is the long side). */
public class PreviewSize {
    public int width;
    public int height;

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
