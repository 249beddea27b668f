package com.lorritor.api;

/** Receives the JPEG that CameraPortraitActivity took. */
public interface OnCameraPortraitCallback {
    void onPictureTaken(byte[] jpeg);
}
