package com.lorritor.module;

import d.d.c.a.c_2;

/**
 * Holds both sides of one scan under the keys "front" and "back". Either one stays null if it was
 * never set.
 */
public class OCRDriveResponse extends BaseResponse {

    @c_2("front")
    public OCRDriveFontResponse fontResponse;

    @c_2("back")
    public OCRDriveBackResponse backResponse;

    @Override
    public String toString() {
        return "OCRDriveResponse{" +
                "fontResponse=" + fontResponse +
                ", backResponse=" + backResponse +
                '}';
    }
}
