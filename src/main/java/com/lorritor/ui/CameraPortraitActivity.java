/*
 * Full-screen activity for taking one card photo by hand, with its layout built in code: a
 * SurfaceView whose holder callbacks open and release the camera, the two intent texts, and a
 * shutter button. The static callback must be set before the activity starts. After the one
 * picture, the callback receives the JPEG and is cleared, and the activity finishes. The camera is
 * released when the surface is destroyed, after the picture, and in onDestroy; releaseCamera nulls
 * the field so later calls do nothing.
 */
package com.lorritor.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritor.api.OnCameraPortraitCallback;
import com.lorritor.util.CameraHelper;

/**
 * Manual photo of a card: the back camera's preview under the title and hint the scan screen
 * passes ("camera_title", "camera_sub_title"); the shutter hands the JPEG to the callback set
 * before starting, then closes.
 */
public class CameraPortraitActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Static so the caller can set it before any instance exists; it keeps its value across
     * instances until a picture clears it.
     */
    private static OnCameraPortraitCallback callback;
    private Camera camera;
    private boolean capturing;

    public static void setCallback(OnCameraPortraitCallback portraitCallback) {
        callback = portraitCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview);
        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("camera_title"));
        TextView subTitle = new TextView(this);
        subTitle.setText(getIntent().getStringExtra("camera_sub_title"));
        texts.addView(title);
        texts.addView(subTitle);
        root.addView(texts);
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(v -> takePicture());
        root.addView(shutter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A null camera leaves the preview blank and makes the shutter do nothing, since
            // takePicture checks for it.
            camera = CameraHelper.openCamera(false, new Camera.CameraInfo());
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    final void takePicture() {
        // One capture at a time: a second takePicture before the first answers throws.
        if (camera != null && !capturing) {
            // capturing is never reset, because onPicture always finishes the activity.
            capturing = true;
            camera.takePicture(null, null, (data, c) -> onPicture(data));
        }
    }

    final void onPicture(byte[] jpeg) {
        releaseCamera();
        // Clearing the callback after one use means the next photo needs a new setCallback; with
        // none set, the picture is discarded but the activity still closes.
        if (callback != null) {
            callback.onPictureTaken(jpeg);
            callback = null;
        }
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            // Preview is stopped before release; nulling the field turns repeat calls from
            // surfaceDestroyed or onDestroy into no-ops.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
