/*
 * Top-level OCR result that Gson fills from JSON, nesting the "front" object into fontResponse and
 * the "back" object into backResponse; a field stays null when its key is absent.
 */
package com.lorritor.module;

import com.google.gson.annotations.SerializedName;

public class OCRDriveResponse extends BaseResponse {

    @SerializedName("front")
    public OCRDriveFontResponse fontResponse;

    @SerializedName("back")
    public OCRDriveBackResponse backResponse;

    @Override
    public String toString() {
        return "OCRDriveResponse{" +
                "fontResponse=" + fontResponse +
                ", backResponse=" + backResponse +
                '}';
    }
}
