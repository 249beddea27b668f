/*
 * Ties a camera screen's camera to its preview surface. Creating the surface passes the holder to
 * the screen's open method, and destroying it runs the screen's release method; both are bound by
 * the constructor.
 */
package com.lorritor.ui;

import android.view.SurfaceHolder;

import java.util.function.Consumer;

/** A camera screen's preview surface: the camera opens on it and closes with it. */
class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    final Consumer<SurfaceHolder> open;
    final Runnable release;

    PreviewSurfaceCallback(OCRDriveFragment fragment) {
        this(fragment::openCamera, fragment::releaseCamera);
    }

    PreviewSurfaceCallback(OCRBankFragment fragment) {
        this(fragment::openCamera, fragment::releaseCamera);
    }

    PreviewSurfaceCallback(OCRVehicleFragment fragment) {
        this(fragment::openCamera, fragment::releaseCamera);
    }

    PreviewSurfaceCallback(LivenessFragment fragment) {
        this(fragment::openCamera, fragment::releaseCamera);
    }

    PreviewSurfaceCallback(OcrFragment fragment) {
        this(fragment::startCamera, fragment::releaseCamera);
    }

    /**
     * Every screen constructor delegates here. OcrFragment's open method is startCamera, while the
     * other screens use openCamera.
     */
    PreviewSurfaceCallback(Consumer<SurfaceHolder> open, Runnable release) {
        this.open = open;
        this.release = release;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        open.accept(holder);
    }

    /**
     * Size changes are ignored, so the preview keeps the setup chosen when the surface was
     * created.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera on each surface destruction, before the surface it draws to goes
        // away.
        release.run();
    }
}
