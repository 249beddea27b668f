package com.lorritor.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorritor.api.AuthBuilder;
import com.lorritor.api.OnResultListener;
import com.lorritor.component.AuthComponent;
import com.lorritor.server.LorritorServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * A caller of the SDK as the README shows it: AuthBuilder on a host activity, the SDK's server on
 * 127.0.0.1, the camera permission granted, and the camera's preview fed with made-up frames.
 */
public class SdkRun implements OnResultListener {
    static final int W = 640;
    static final int H = 480;
    static String server;
    final List<Integer> opTypes = new ArrayList<>();
    final List<JSONObject> results = new ArrayList<>();
    SuperActivity activity;

    static synchronized void startServer() throws Exception {
        if (server == null) {
            server = "http://127.0.0.1:" + LorritorServer.start(0) + "/";
        }
        System.setProperty("lorritor.server", server);
    }

    /** Starts the components as a partner app would, and the SDK's screen that start() asks for. */
    SdkRun start(AuthComponent... components) throws Exception {
        startServer();
        device();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AuthBuilder builder = new AuthBuilder("order-1", "YOUR_AUTH_KEY", "20240101120000", "sign-1", this);
        for (AuthComponent component : components) {
            builder.addFollow(component);
        }
        builder.start(host);
        activity = Robolectric.buildActivity(SuperActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        return this;
    }

    /** The camera permission granted, and the phone's back and front cameras. */
    public static void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    @Override
    public void onResult(int opType, String json) {
        opTypes.add(opType);
        try {
            results.add(new JSONObject(json));
        } catch (Exception e) {
            throw new AssertionError(json, e);
        }
    }

    Fragment screen() {
        return activity.getFragmentManager().findFragmentById(com.lorritor.R.id.udcredit_fragment_container);
    }

    /** The preview surface appears, as the system would report it. */
    public static void showSurface(SurfaceView view) {
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    public static Camera camera(Fragment fragment) throws Exception {
        Field field = fragment.getClass().getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(fragment);
    }

    /** Feeds frames (the camera's preview) until done or 10 s have passed; the main thread runs between. */
    public static void feedUntil(Camera camera, FrameSource frames, BooleanSupplier done) throws Exception {
        for (int i = 0; !done.getAsBoolean() && i < 500; i++) {
            if (camera != null) shadowOf(camera).invokePreviewCallback(frames.frame(i));
            Thread.sleep(20);
            idle();
        }
    }

    void waitFor(BooleanSupplier done) throws Exception {
        feedUntil(null, null, done);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public interface FrameSource {
        byte[] frame(int index);
    }

    /** An NV21 frame whose upright luminance (x across the short side) is given per pixel. */
    static byte[] frame(Luma luma) {
        byte[] nv21 = new byte[W * H * 3 / 2];
        for (int x = 0; x < H; x++) {
            for (int y = 0; y < W; y++) {
                nv21[(H - 1 - x) * W + y] = (byte) luma.at(x, y);
            }
        }
        java.util.Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        return nv21;
    }

    interface Luma {
        int at(int x, int y);
    }

    /** A printed card (bright, fine stripes) on a dark table, filling the guide frame from top to bottom. */
    static byte[] card(int top, int bottom) {
        int inset = (bottom - top) * 12 / 100;
        return frame((x, y) -> x >= H * 12 / 100 && x < H * 88 / 100 && y >= top + inset && y < bottom - inset
                ? (x % 2 == 0 ? 120 : 200) : 30);
    }

    /** A face-like textured frame; the shift changes its brightness, as a moving face would. */
    public static byte[] face(int shift) {
        return frame((x, y) -> (x % 2 == 0 ? 80 : 180) + shift);
    }

    /** An empty, evenly lit view: no card, no face. */
    static byte[] blank() {
        return frame((x, y) -> 128);
    }
}
