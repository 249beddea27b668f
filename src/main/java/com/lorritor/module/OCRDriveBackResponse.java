package com.lorritor.module;

/** Back side of a driving or vehicle licence scan. */
public class OCRDriveBackResponse extends BaseResponse {
    public String driving_back_photo;
    public String record;
}
