/*
 * Runs a two-sided vehicle licence scan: the back camera previews onto a SurfaceView, each preview
 * frame is copied into a shared buffer, and a background thread started in onCreate snapshots that
 * buffer and passes it to the static card detector under engineLock. Detection results flow back
 * to the UI thread as handler messages, and run() times failed or poorly lit frames to decide when
 * to send a timeout or light-issue message. The front side is scanned first; startBackScan clears
 * isFront and switches the engine type, while a manual path releases the preview camera, opens a
 * separate camera activity and uploads the returned photo through the capture controller. The
 * engine is static and shared by all instances, and only the fragment recorded as its owner
 * releases it in onDestroy.
 */
package com.lorritor.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.lorritor.OcrUploader;
import com.lorritor.R;
import com.lorritor.api.OnCameraPortraitCallback;
import com.lorritor.component.OCRVehicleComponent;
import com.lorritor.log.LogBuilder;
import com.lorritor.log.LogLevel;
import com.lorritor.log.LogManager;
import com.lorritor.module.BaseResponse;
import com.lorritor.util.CameraHelper;
import com.lorritor.util.LogUtil2;
import com.lorritor.util.PermissionUtil;
import com.lorritor.util.PreviewSize;
import com.lorritor.util.Rotate3dAnimation;
import com.lorritor.util.ToastUtil;
import com.garlevel.face.DetectionInfo;
import com.garlevel.face.OCRVehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OCRVehicleFragment extends BaseFragment implements Runnable {

    private static final String TAG = OCRVehicleFragment.class.getSimpleName();

    /**
     * Shared detector instance; startDetection replaces it for each new fragment, and it is read
     * by the detection thread and the lifecycle methods.
     */
    private static OCRVehicle ocrEngine;
    /**
     * The fragment that created ocrEngine; onDestroy releases the engine only when this matches,
     * so a later instance's engine is left alone.
     */
    private static OCRVehicleFragment engineOwner;
    /**
     * Guards every access to ocrEngine that must not overlap a running cardDet call, including
     * release and nulling in onDestroy.
     */
    private static final Object engineLock = new Object();
    OCRVehicleComponent component;

    TextView toolbarRightText;

    ImageButton helpButton;
    private CheckBox agreeCheckBox;

    private int sensorOrientation;
    public boolean ocrInitialized = false;

    private ObjectAnimator rotateAnimator;

    FrameLayout previewContainer;
    private TextView frontBackTipsText;
    private TextView takeCardTipsText;
    SurfaceView surfaceView;

    private TextView photoButton;
    CameraOverlayView overlayView;

    private AlertDialog alertDialog;
    private PreviewSize previewSize;

    private View backLayout;
    TextView longTimeTipText;
    View detectingLayout;
    View floatLayout;
    private View frontLayout;
    View tipsLayout;
    private View bottomLayout;
    ImageView frontImageView, backImageView, floatImageView;

    /**
     * Handler message codes; run() sends MSG_DETECT_FRAME for each processed frame, MSG_TIMEOUT
     * after repeated failed detection and MSG_LIGHT_ISSUE for lighting or focus trouble, while
     * other code posts the plain code 1.
     */
    private final int MSG_PREVIEW_TIP = 98;
    private final int MSG_DETECT_FRAME = 97;
    private final int MSG_LIGHT_ISSUE = 96;
    private final int MSG_FOCUS_HINT = 95;
    private final int MSG_TIMEOUT = 91;

    Bitmap frontBitmap, backBitmap;
    DetectionInfo detectionInfo;

    /**
     * framesReceived is bumped by onFrameReceived for each preview frame; run() works only while
     * framesProcessed lags behind, and frames that arrive in between are coalesced into the latest
     * buffer rather than queued.
     */
    private int framesReceived = 0;
    private int framesProcessed = 0;
    OcrUploader captureController;
    private int permissionRequests = 0;

    Handler handler;
    private int roiType = 1;
    Camera camera;
    /**
     * pendingFrame is written by the preview callback and frameCopy is the detection thread's
     * snapshot; both are copied under frameLock, allocated once at the first frame's length and
     * then reused.
     */
    private byte[] pendingFrame;
    private byte[] frameCopy;

    private Rect focusRect;

    /**
     * Time of the last autofocus request, used to throttle tryAutoFocus to one request per more
     * than two seconds.
     */
    private long lastFocusTime;
    /**
     * Read on the detection thread inside tryAutoFocus, so it is volatile; autofocus is requested
     * only while it is true.
     */
    volatile boolean autoFocusEnabled;
    /**
     * Horizontal centre of the focus area in camera area coordinates (-1000 to 1000), computed in
     * updatePreviewLayout.
     */
    private int focusCenterX;
    /**
     * Loaded from the stored setting in onCreate, with -1 used when nothing is stored.
     */
    int cameraSizeConfig = -1;
    private final String CAMERA_SIZE_CONFIG_KEY = "CAMERA_SIZE_CONFIG";

    private long lastDetectTime;

    long startTime = 0;

    private final Object frameLock = new Object();

    /**
     * canCapture gates manual capture and is cleared once a manual photo is taken; pendingCapture
     * blocks a second launch until onResume clears it.
     */
    volatile boolean canCapture = true;
    private boolean pendingCapture;
    volatile boolean errorShown = false;

    boolean isFront = true;
    private int rotation;
    /**
     * Vibrator pattern in milliseconds: start at once, vibrate 70, pause 10, vibrate 40;
     * vibrateDevice passes repeat -1 so it plays once.
     */
    static final long[] VIBRATE_PATTERN = new long[]{0, 70, 10, 40};

    private boolean firstPermissionAsk = true;
    boolean pendingReset = false;
    boolean animating = false;
    private boolean firstFrame = true;
    /**
     * Loop condition of run(); volatile because onDestroy clears it from the UI thread to stop the
     * detection thread.
     */
    private volatile boolean detecting = false;
    /**
     * Chooses the detection timeout in run(): 3000 ms while true, 4500 ms after the first timeout
     * or light message, or after resetDetection.
     */
    private boolean shortDelay = true;

    boolean isDetectSuccess = false;
    boolean isCameraReady = false;
    boolean isManualCapture = false;

    public boolean isPhotoTaking = false;

    private View demoView;

    /**
     * Callback objects hold this fragment and are created with it, so the same instances are
     * handed to the engine, camera and uploader.
     */
    OCRVehicle.OcrDetListener detectListener = new DetectionListenerImpl(this);
    private OnCameraPortraitCallback portraitCallback = new PortraitCaptureCallback(this);
    private OcrUploader.UploadListener captureListener = new CaptureStateListener(this);
    private SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);
    private Camera.PreviewCallback previewCallback = new FramePreviewCallback(this);
    Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

    /**
     * Receives scan progress; onFrameReceived reports step 1 on the first frame.
     */
    interface OcrStepListener {
        void onStepChanged(int step);

        void onFrameDetected(DetectionInfo info);

        void onDetectionFinished(DetectionInfo info);
    }

    OcrStepListener stepListener = new StepListenerImpl(this);

    /**
     * Passes the component through the arguments bundle, which Android keeps across fragment
     * recreation; onCreate reads it back under the same key.
     */
    public static OCRVehicleFragment newInstance(OCRVehicleComponent component) {
        OCRVehicleFragment fragment = new OCRVehicleFragment();
        Bundle args = new Bundle();
        args.putParcelable("component", component);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = getArguments().getParcelable("component");
        captureController = new OcrUploader(captureListener, this.activity);
        // The setting is stored as a string and parsed here; a stored value that is not an integer
        // makes Integer.valueOf throw.
        cameraSizeConfig = Integer.valueOf(CameraHelper.getString(this.activity, CAMERA_SIZE_CONFIG_KEY, String.valueOf(cameraSizeConfig)));

        // startDetection needs the attached activity for the display rotation and starts the
        // detection thread, which copies handler into a local and stops if it is null.
        captureController.start();
        startDetection();
        initHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.udcredit_fragment_ocr_vehicle, container, false);
        bindViews(rootView);
        setupPreview();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar(view, getResources().getString(R.string.super_ocr_vehicle_title));

        View toolbar = view.findViewById(R.id.udcredit_toolbar_ocr_vehicle);
        // Fitting system windows and then requesting insets makes the toolbar receive window
        // insets and pad itself below the status bar.
        toolbar.setFitsSystemWindows(true);
        ViewCompat.requestApplyInsets(view.findViewById(R.id.udcredit_toolbar_ocr_vehicle));

        setupRotateAnimator();
    }

    private void setupRotateAnimator() {
        // Spins the help button a full turn every 800 ms with constant speed, repeating until
        // stopHelpAnimation ends it.
        rotateAnimator = ObjectAnimator.ofFloat(helpButton, "rotation", 0f, 360f);
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Swaps in the busy icon and starts the spin only if it is not already running, so repeated
     * calls do not restart it.
     */
    public void startHelpAnimation() {
        helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help_a);

        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    public void stopHelpAnimation() {
        // end() and cancel() run only if the animator was started; the normal help icon is
        // restored either way.
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.end();
            rotateAnimator.cancel();
        }
        helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the manual-capture guard set in onCaptureClick so the photo button works again
        // after returning from the camera activity.
        pendingCapture = false;
        stopHelpAnimation();
    }

    @Override
    public void onDestroy() {
        ToastUtil.cancel();
        LogManager.addLog(LogBuilder.buildBody("finish", LogLevel.INFO, "msg", "finish"), isFront);
        LogManager.commitOcrLogs();

        // Clearing the flag first ends the detection loop; nulling the engine under engineLock
        // makes run()'s locked check return before the next cardDet.
        detecting = false;

        synchronized (engineLock) {
            if (ocrEngine != null && engineOwner == this) {
                ocrEngine.setOcrDetListener(null);

                // release() is called only if initOcr ran, since ocrInitialized marks an engine
                // that was initialised.
                if (ocrInitialized) {
                    ocrEngine.release();
                    ocrInitialized = false;
                }
                ocrEngine = null;
                engineOwner = null;
            }
        }

        // Pending messages are dropped and the handler nulled; run() checks its local copy of
        // handler and returns when it finds null.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        captureController.release();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void run() {
        while (detecting) {
            // The counters are checked without the lock as a cheap test; pendingFrame is tested
            // again inside frameLock before it is copied.
            if (framesProcessed < framesReceived && pendingFrame != null) {
                synchronized (frameLock) {
                    if (pendingFrame != null && pendingFrame.length > 0) {
                        if (frameCopy == null) {
                            frameCopy = new byte[pendingFrame.length];
                        }
                        System.arraycopy(pendingFrame, 0, frameCopy, 0, pendingFrame.length);
                    }
                    // Marks every frame received so far as consumed, so several frames that
                    // arrived during one detection collapse into this single snapshot.
                    framesProcessed = framesReceived;
                }

                // The unlocked check avoids work after teardown, and the locked check before
                // cardDet covers a release that happens in between.
                if (ocrEngine == null) {
                    return;
                }

                byte[] detectionData = frameCopy;
                // A sensor mounted at 270 degrees gives upside-down frames, so the NV21 data is
                // turned 180 degrees; width and height stay the same.
                if (sensorOrientation == 270) {
                    detectionData = rotateNv21(frameCopy, previewWidth, previewHeight);
                }

                float angle = 29.5f;
                boolean detectionResult;
                synchronized (engineLock) {
                    if (ocrEngine == null) {
                        return;
                    }
                    // cardDet fills detectionInfo in place and returns a success flag that the
                    // timeout logic below uses.
                    detectionResult = ocrEngine.cardDet(detectionData, previewWidth, previewHeight, detectionInfo, angle);
                }
                Handler handler = this.handler;
                if (handler == null) {
                    return;
                }
                if (stepListener != null) {
                    handler.sendEmptyMessage(MSG_DETECT_FRAME);
                }

                if (detectionInfo.topEdge || detectionInfo.bottomEdge || detectionInfo.rightEdge || detectionInfo.leftEdge) {  //有边框
                    // Counts the edges found; for example, top and left found gives 1 + 0 + 0 + 1
                    // = 2.
                    int edgeCount = (detectionInfo.topEdge ? 1 : 0) + (detectionInfo.bottomEdge ? 1 : 0) +
                            (detectionInfo.rightEdge ? 1 : 0) + (detectionInfo.leftEdge ? 1 : 0);

                    LogManager.addLogOnce(LogBuilder.buildBody("hasEdge", LogLevel.INFO, "count", edgeCount + ""), true, isFront);
                }

                if (detectionInfo.detected()) {
                    LogManager.addLogOnce(LogBuilder.buildBody("allEdge", LogLevel.INFO, "msg", "allEdge"), true, isFront);

                    LogManager.commitOcrLogs();
                    // Example: with shortDelay true and the timer started at 10000 ms, a failed
                    // detection at 13000 ms is not under 3000 ms, so MSG_TIMEOUT is sent, the
                    // timer restarts at 13000 and the next limit is 4500 ms.
                    long delayThreshold = shortDelay ? 3000 : 4500;  //有边框提示时，超时时间缩短至有边框出现之后。
                    int lightType = detectionInfo.lightType;
                    // Light type 1 only logs and leaves the timer untouched.
                    if (lightType == 1) {
                        LogUtil2.log("light is normal");
                    } else if (lightType != -1 && !detectionInfo.isNeedFocus) {   //有边缘，未判定说明已超过边缘
                        // In this branch only failed detections drive the timer: the first one
                        // starts it, and one at or past the limit sends MSG_TIMEOUT and restarts
                        // it.
                        if (!detectionResult) {
                            if (lastDetectTime != 0) {
                                long currentTime = System.currentTimeMillis();
                                if (currentTime - lastDetectTime < delayThreshold) {
                                    if (lastDetectTime == 0) {
                                        lastDetectTime = System.currentTimeMillis();
                                    }
                                } else {  //超时
                                    shortDelay = false;
                                    lastDetectTime = System.currentTimeMillis();
                                    handler.sendEmptyMessage(MSG_TIMEOUT);
                                }
                            } else {
                                lastDetectTime = System.currentTimeMillis();
                            }
                        }
                    } else {  //lightType == -1 || isNeedFocus
                        // For lightType -1 or a needed refocus the timer runs whatever cardDet
                        // returned, and MSG_LIGHT_ISSUE is sent once the limit has passed since it
                        // started.
                        if (lastDetectTime != 0 && System.currentTimeMillis() - lastDetectTime >= delayThreshold) {
                            shortDelay = false;
                            lastDetectTime = System.currentTimeMillis();
                            handler.sendEmptyMessage(MSG_LIGHT_ISSUE);
                        } else {
                            if (lastDetectTime == 0) {
                                lastDetectTime = System.currentTimeMillis();
                            }
                        }
                    }
                }

                // Asked for on every frame that needs focus; tryAutoFocus throttles the real
                // requests.
                if (detectionInfo.isNeedFocus) {
                    tryAutoFocus();
                }
            } else {
                try {
                    // Polls for a new frame every 10 ms when none is waiting.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rotates an NV21 frame by 180 degrees: the Y plane is copied in reverse byte order, then the
     * interleaved chroma pairs are copied in reverse pair order, keeping the byte order inside
     * each pair. Example for 4x2: Y bytes 7..0 fill result 0..7, then result[8..9] = input[10..11]
     * and result[10..11] = input[8..9], 12 bytes in all. The input must hold at least
     * width*height*3/2 bytes.
     */
    private static byte[] rotateNv21(byte[] input, int width, int height) {
        byte[] result = new byte[width * height * 3 / 2];
        int i = 0;
        for (int start = width * height - 1; start >= 0; start--) {
            result[i] = input[start];
            i++;
        }
        int uStart = width * height;
        for (int j = width * height * 3 / 2 - 1; j >= uStart; j -= 2) {
            result[i] = input[j - 1];
            i++;
            result[i] = input[j];
            i++;
        }
        return result;
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new FragmentHandler(this);
    }

    /**
     * Any earlier engine, possibly owned by another instance, is released and dropped before a new
     * one is created and ownership passes to this fragment.
     */
    private void startDetection() {
        synchronized (engineLock) {
            if (ocrEngine != null) {
                if (engineOwner != null && engineOwner.ocrInitialized) {
                    ocrEngine.release();
                    engineOwner.ocrInitialized = false;
                }
                ocrEngine = null;
            }
        }
        rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();

        ocrEngine = new OCRVehicle();
        engineOwner = this;
        detectionInfo = new DetectionInfo();

        // The flag is set before the thread starts so that run() does not exit at once.
        detecting = true;
        new Thread(this).start();

        LogManager.addLogAndCommit(LogBuilder.buildBody("init", LogLevel.INFO, "msg", "into"), 1, isFront);
    }

    private void bindViews(View rootView) {
        previewContainer = rootView.findViewById(R.id.udcredit_preview_vehicle);
        frontBackTipsText = rootView.findViewById(R.id.udcredit_tv_front_back_tips_vehicle);
        takeCardTipsText = rootView.findViewById(R.id.udcredit_tv_take_card_tips_vehicle);

        frontLayout = rootView.findViewById(R.id.udcredit_layout_front_vehicle);
        backLayout = rootView.findViewById(R.id.udcredit_layout_back_vehicle);
        frontImageView = rootView.findViewById(R.id.udcredit_image_front_vehicle);
        tipsLayout = rootView.findViewById(R.id.udcredit_layout_tips_vehicle);
        detectingLayout = rootView.findViewById(R.id.udcredit_layout_detecting_vehicle);
        bottomLayout = rootView.findViewById(R.id.udcredit_layout_bottom_vehicle);
        floatLayout = rootView.findViewById(R.id.udcredit_layout_float_vehicle);
        longTimeTipText = rootView.findViewById(R.id.udcredit_tv_tip_long_time_vehicle);
        floatImageView = rootView.findViewById(R.id.udcredit_image_float_vehicle);
        backImageView = rootView.findViewById(R.id.udcredit_image_back_vehicle);
        demoView = rootView.findViewById(R.id.udcredit_tv_demo_vehicle);

        toolbarRightText = rootView.findViewById(R.id.udcredit_toolbar_tv_right);

        agreeCheckBox = rootView.findViewById(R.id.udcredit_agree_check_box);

        helpButton = rootView.findViewById(R.id.udcredit_toolbar_ib_right);
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        helpButton.setOnClickListener(new HelpClickListener(this));

        photoButton = (TextView) rootView.findViewById(R.id.udcredit_photo_btn_vehicle);
        photoButton.setOnClickListener(new PhotoClickListener(this));
        // Colours the text after the first full-width question mark up to the end; if there is
        // none, indexOf gives -1, the span starts at 0 and the whole text is coloured.
        int photoTipColor = ContextCompat.getColor(getActivity(), R.color.ocr_manual_buttonTitleColor);
        String vehicleString = getResources().getString(R.string.super_emergency);
        SpannableString vehicleSpannable = new SpannableString(vehicleString);
        vehicleSpannable.setSpan(new ForegroundColorSpan(photoTipColor), vehicleString.indexOf("？") + 1, vehicleString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        photoButton.setText(vehicleSpannable);
        showAgreement(rootView);
    }

    /**
     * Appends the current epoch milliseconds as the time parameter, so every request gets a
     * different URL.
     */
    final void openHelpPage() {
        String url = "https://help.vendor.example/ocr/helpCenter.html?time=";
        long time = new Date().getTime();
        url += time;
        Intent intent = WebActivity.createIntent(getActivity(), url,
                getResources().getString(R.string.super_help_title));
        startActivity(intent);
    }

    /**
     * The SurfaceView and then the overlay are added to the same container, so the overlay draws
     * on top of the preview; the surface callback receives the surface's lifecycle events.
     */
    private void setupPreview() {
        surfaceView = new SurfaceView(getActivity());
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        previewContainer.addView(surfaceView, surfaceView.getLayoutParams());

        overlayView = new CameraOverlayView(getActivity(), null);
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(overlayView);

        surfaceView.getHolder().addCallback(surfaceCallback);

        takeCardTipsText.setText(getString(R.string.super_take_card, getString(R.string.super_ocr_vehicle)));

        backLayout.setVisibility(View.VISIBLE);

        // Manual OCR shows a toolbar action and the photo button, both opening manual capture;
        // otherwise the toolbar action is cleared and the button hidden.
        if (component.isManualOCR()) {
            activity.setToolbarRight(toolbarRightText, getStringSafe(R.string.super_card_manual), 0,
                    new PhotoClickListener(this));
        } else {
            activity.setToolbarRight(toolbarRightText, "", 0, null);
        }
        photoButton.setVisibility(!component.isManualOCR() ? View.INVISIBLE : View.VISIBLE);
    }

    final Runnable createTipTask() {
        return new ShowTipTask(this);
    }

    /**
     * Re-enables help before the activity check so the button works even when no dialog can be
     * shown; the dialog cannot be cancelled and offers only rescan or skip.
     */
    void showTimeoutDialog(String message) {
        helpButton.setEnabled(true);
        helpButton.setClickable(true);
        if (activity == null) {
            return;
        }

        LogManager.addLog(LogBuilder.buildBody("timeout", LogLevel.INFO,
                "msg", "time_out",
                "type", isManualCapture ? "manual" : "ocr"), isFront);

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(false);
        dialog.setTitle(message);
        dialog.setPositiveButton(getStringSafe(R.string.super_rescan), new RescanClickListener(this));
        dialog.setNegativeButton(getStringSafe(R.string.super_do_next_time), new SkipDialogListener(this));
        alertDialog = dialog.show();
    }

    public void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * The result runnable is posted so that it runs after the newly visible float layout has been
     * through layout and has real sizes.
     */
    final void animateFloatIn() {
        floatLayout.setVisibility(View.VISIBLE);
        floatImageView.setImageBitmap(frontBitmap);
        longTimeTipText.setVisibility(View.GONE);
        floatLayout.post(new ShowFrontResultRunnable(this));
    }

    /**
     * Shrinks the float layout to the target thumbnail's height and moves it over frontLayout.
     * Example: a float image 600x400 with a 100-high target gives scale 0.25, and shrinkX = 0.75 *
     * 600 / 2 = 225 corrects for scaling around the centre, so the left edge lands on
     * frontLayout's left.
     */
    void animateToBackPreview(ImageView targetImage) {
        float scale = targetImage.getHeight() * 1.0f / floatImageView.getHeight();
        float shrinkX = (1.0f - scale) * floatImageView.getWidth() / 2;
        float targetX = frontLayout.getLeft() - floatImageView.getLeft() - shrinkX;
        float targetY = (floatLayout.getHeight() + frontLayout.getHeight()) / 2;
        ViewPropertyAnimator animation = floatLayout.animate().translationX(targetX).translationY(targetY)
                .scaleX(scale).scaleY(scale);
        animation.setDuration(300);
        animation.setListener(new FrontThumbnailAnimatorListener(this, targetImage));
        animation.start();
    }

    /**
     * Unlike pauseDetection, the preview surface stays visible; only queued messages and the
     * capture controller are stopped.
     */
    final void stopDetection() {
        longTimeTipText.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        captureController.stop();
    }

    /**
     * Restarts the timeout clock from now with the longer 4500 ms limit and sets engine type 1 for
     * the back side or 0 for the front; ocrEngine must exist.
     */
    final void resetDetection() {
        shortDelay = false;
        isPhotoTaking = false;
        lastDetectTime = System.currentTimeMillis();
        ocrEngine.setType(!isFront ? 1 : 0);
    }

    /**
     * Does nothing when the fragment is detached, since the builder needs a live activity;
     * errorShown records that a blocking error dialog is up.
     */
    final void showErrorDialog(String message) {
        if (!isAdded()) {
            return;
        }
        errorShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(message);
        builder.setPositiveButton(getStringSafe(R.string.super_ok), new DialogOkListener(this));
        builder.show();
    }

    /**
     * After a successful start the preview is laid out and message 1 is posted 1.5 s later. On any
     * failure the camera is released; the first failure shows the permission prompt, and a later
     * one shows a toast and returns an authority error to the activity.
     */
    void openCamera(SurfaceHolder surfaceHolder) {
        try {
            startPreview(surfaceHolder);
            updatePreviewLayout(rotation);
            handler.sendEmptyMessageDelayed(1, 1500L);
        } catch (Exception e) {
            releaseCamera();
            LogManager.addLogAndCommit(LogBuilder.buildBody("cameraError", LogLevel.INFO,
                    "msg", e.getMessage(),
                    "isFirst", String.valueOf(firstPermissionAsk)), 1, isFront);
            e.printStackTrace();

            if (firstPermissionAsk) {
                firstPermissionAsk = false;
                showPermissionDenied(Manifest.permission.CAMERA);
            } else {
                ToastUtil.show(getActivity(), "启动相机失败，请重启手机再试", 0);
                BaseResponse response = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
                activity.optionBack(-1, response.toJson());
            }
        }
    }

    private void startPreview(SurfaceHolder surfaceHolder) throws Exception {
        boolean requesting;
        // The first request also asks for phone state; later calls ask only for storage and
        // camera. While a request is pending this returns early, and onPermissionGranted calls
        // openCamera again.
        if (permissionRequests == 0) {
            permissionRequests++;
            requesting = PermissionUtil.requestIfMissing(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
            if (requesting) {
                return;
            }
        } else {
            requesting = PermissionUtil.requestIfMissing(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
            if (requesting) {
                return;
            }
        }

        // An open camera makes this a no-op, so repeated surface or permission callbacks do not
        // reopen it.
        if (camera != null) {
            return;
        }

        surfaceHolder.setKeepScreenOn(true);
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        camera = CameraHelper.openCamera(false, cameraInfo);
        if (camera == null || !hasCameraPermission(camera)) {
            throw new Exception("no camera");
        }
        camera.setPreviewDisplay(surfaceHolder);
        int degrees = 0;
        final int rotation = this.rotation;
        // Maps display rotation codes 0 to 3 to degrees.
        switch (rotation) {
            case 0:
                degrees = 0;
                break;
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
                break;
        }
        int result;

        // Example: sensor at 90 with the display at code 1 (90 degrees) gives (90 - 90 + 360) %
        // 360 = 0; sensor at 270 with the display unrotated gives 270.
        result = (cameraInfo.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(result);
        Camera.Parameters parameters = camera.getParameters();

        // Returns null when no 4:3 size exists; the camera's current size is kept then.
        Camera.Size bestSize = chooseBestPreviewSize(parameters);
        if (bestSize == null) {
            bestSize = parameters.getPreviewSize();
        }
        parameters.setPreviewSize(bestSize.width, bestSize.height);
        parameters.setFocusMode("continuous-picture");
        parameters.setWhiteBalance("auto");
        parameters.setZoom(0);
        camera.setParameters(parameters);
        // Stored for the detection thread, which passes these sizes to cardDet and the NV21
        // rotation.
        previewWidth = bestSize.width;
        previewHeight = bestSize.height;

        previewSize = new PreviewSize(previewWidth, previewHeight);
        sensorOrientation = cameraInfo.orientation;

        camera.setPreviewCallback(previewCallback);
        parameters = camera.getParameters();

        // Integer division: a 12-bit format such as NV21 gives 1, so a 640x480 preview gets 640 *
        // 480 * 1 * 3 = 921600 bytes.
        int bytesPerPixel = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8;

        int bufferSize = bestSize.width * bestSize.height * bytesPerPixel * 3;
        camera.setParameters(parameters);

        camera.addCallbackBuffer(new byte[bufferSize]);
        // The engine is initialised before the preview starts so it is ready when the first frame
        // reaches the detection thread.
        initOcr();

        camera.startPreview();
    }

    /**
     * Registers the detection listener and sets the side type; ocrInitialized tells onDestroy and
     * startDetection that release() is needed.
     */
    void initOcr() {
        ocrEngine.init(getActivity());
        ocrEngine.setOcrDetListener(detectListener);
        ocrEngine.setType(!isFront ? 1 : 0);
        ocrInitialized = true;
    }

    /**
     * Returns early until startPreview has set previewSize. The view height keeps the preview
     * aspect ratio: a 1080-wide view with a 640x480 preview gets 1080 * 480 / 640 = 810.
     */
    void updatePreviewLayout(int rotation) {
        if (previewSize == null) {
            return;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        int viewWidth = surfaceView.getWidth();
        int viewHeight = viewWidth * previewSize.height / previewSize.width;

        params.height = viewHeight;
        surfaceView.setLayoutParams(params);

        if (overlayView != null) {
            // With previewHeight 480 the ROI height is 360, and the demo hint's mapped bottom is
            // 360 * 810 / 640 = 455 with integer division; its top margin is moved by how far that
            // lies from bottomLayout's top.
            int roiHeight = previewHeight * 3 / 4;
            ocrEngine.setRoi(0, 0, previewHeight, roiHeight);
            int value = roiHeight * viewHeight / previewWidth;
            int bottomTop = bottomLayout.getTop();
            int offsetValue = value - bottomTop;  //demo提示偏移量
            LinearLayout.LayoutParams demoLayoutParams = (LinearLayout.LayoutParams) demoView.getLayoutParams();
            demoLayoutParams.topMargin = demoLayoutParams.topMargin - offsetValue;
            demoView.setLayoutParams(demoLayoutParams);
            overlayView.setCameraPreviewRect(new Rect(surfaceView.getLeft(), surfaceView.getTop(),
                    surfaceView.getRight(), surfaceView.getBottom()));
            Rect focusRect = new Rect();
            //获取ROI&去黑边的框
            ocrEngine.getFrame(viewHeight, surfaceView.getWidth(), previewWidth, previewHeight, roiType, focusRect);
            // Maps the frame's vertical centre in the view to the -1000..1000 camera area range; a
            // centre at 405 of 810 gives 0.
            focusCenterX = (focusRect.centerY() * 2000) / viewHeight - 1000;
            overlayView.setFrame(focusRect, rotation);
        }
        // The preview is started again after the surface size change.
        camera.startPreview();
    }

    /**
     * Returns false with no camera, while autofocus is disabled, or within 2000 ms of the last
     * request; otherwise it records the time and returns true even if setting parameters or
     * focusing throws.
     */
    private boolean tryAutoFocus() {
        if (camera == null) {
            return false;
        }
        long now = System.currentTimeMillis();

        if (!autoFocusEnabled || now - lastFocusTime <= 2000) {
            return false;
        }
        try {
            lastFocusTime = now;
            camera.cancelAutoFocus();
            Camera.Parameters parameters = camera.getParameters();

            // The focus area is built once and reused: 200 units wide around focusCenterX, clamped
            // to the camera range, and from -100 to 100 vertically. Example: focusCenterX 950
            // gives left 850 and right 1000.
            if (focusRect == null) {
                focusRect = new Rect();
                focusRect.left = clampFocusValue(focusCenterX - 100);
                focusRect.top = -100;
                focusRect.right = clampFocusValue(focusCenterX + 100);
                focusRect.bottom = 100;
            }
            // Focus areas are set only on devices that support at least one; weight 800 lies in
            // Camera.Area's 1 to 1000 range.
            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                focusAreas.add(new Camera.Area(focusRect, 800));
                parameters.setFocusAreas(focusAreas);
            }
            parameters.setFocusMode("auto");
            camera.setParameters(parameters);
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Keeps a coordinate inside the camera area range -1000..1000.
     */
    private int clampFocusValue(int value) {
        if (value > 1000) {
            return 1000;
        }

        if (value < (-1000)) {
            return -1000;
        }
        return value;
    }

    /**
     * autoFocus(null) is caught on its own so that a failure there still lets the preview callback
     * be cleared, the preview stopped and the camera released; finally always nulls the field.
     */
    void releaseCamera() {
        try {
            if (camera != null) {
                try {
                    camera.autoFocus(null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            camera = null;
        }
    }

    /**
     * Returns the first 4:3 size in the order PreviewSizeComparator gives, or null if none.
     * 640x480 passes because 640*3 == 480*4.
     */
    protected Camera.Size chooseBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // Sorts the list returned by the parameters in place before scanning it.
        Collections.sort(sizes, new PreviewSizeComparator(this));
        for (Camera.Size size : sizes) {
            if (size.width * 3 == size.height * 4) {  // 4:3
                return size;
            }
        }
        return null;
    }

    /**
     * Posting with a 1 ms delay runs the tip on the UI thread through the view's queue, whatever
     * thread called this.
     */
    void showDetectError(String errorMessage) {
        helpButton.setEnabled(true);
        helpButton.setClickable(true);

        longTimeTipText.postDelayed(new DelayedTipRunnable(this, errorMessage), 1);
    }

    /**
     * The long-time tip is shown 10 seconds after this call unless the queued runnable is removed
     * or the view is gone.
     */
    void delayLongTimeTip() {
        longTimeTipText.postDelayed(new LongTimeTipRunnable(this), 10 * 1000);
    }

    private void showSecondScanTip() {
        frontBackTipsText.setText(getStringSafe(R.string.super_ocr_vehicle_second_scanner));
    }

    /**
     * Retries the whole camera start once permissions are granted; startPreview checks permissions
     * again.
     */
    @Override
    public void onPermissionGranted() {
        openCamera(surfaceView.getHolder());
    }

    /**
     * Any failure, such as a missing vibrator service or permission, is swallowed so vibration
     * never interrupts the scan.
     */
    final void vibrateDevice() {
        try {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_PATTERN, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The image views are cleared first so none of them draws a bitmap after it is recycled
        // below.
        frontImageView.setImageBitmap(null);
        floatImageView.setImageBitmap(null);
        backImageView.setImageBitmap(null);
        helpButton.setLayerType(View.LAYER_TYPE_NONE, null);
        if (detectionInfo != null) {
            if (detectionInfo.frontBitmap != null) {
                detectionInfo.frontBitmap.recycle();
                detectionInfo.frontBitmap = null;
            }

            if (detectionInfo.backBitmap != null) {
                detectionInfo.backBitmap.recycle();
                detectionInfo.backBitmap = null;
            }

            if (detectionInfo.frontFaceBitmap != null) {
                detectionInfo.frontFaceBitmap.recycle();
                detectionInfo.frontFaceBitmap = null;
            }
        }

        if (frontBitmap != null) {
            frontBitmap.recycle();
            frontBitmap = null;
        }

        if (backBitmap != null) {
            backBitmap.recycle();
            backBitmap = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAgreementResult(boolean isAgree) {
        agreeCheckBox.setChecked(isAgree);
        if (isAgree) {
            pendingCapture = false;
            takeCardTipsText.setVisibility(View.VISIBLE);
            if (isFront) {
                frontBackTipsText.setText(R.string.super_ocr_vehicle_first_scanner);
            } else {
                showSecondScanTip();
            }
            surfaceView.setVisibility(View.VISIBLE);
        } else {
            takeCardTipsText.setVisibility(View.GONE);
            frontBackTipsText.setText(R.string.super_no_agree);
            if (detectionInfo != null) {
                detectionInfo = new DetectionInfo();
                overlayView.setDetectionInfo(detectionInfo);
            }
            surfaceView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * While a flip is running, pendingReset is set instead of starting a second flip on the same
     * view.
     */
    final void resetFrontAnimation() {
        if (animating) {
            pendingReset = true;
        } else {
            if (isFront) {
                flipOutAndReset(frontImageView, R.drawable.udcredit_img_vehicle_licence_front);
            } else {
                flipOutAndReset(backImageView, R.drawable.udcredit_img_vehicle_licence_back);
            }
        }
    }

    /**
     * Turns the view 0 to 90 degrees about its vertical centre axis over 300 ms; the listener gets
     * the centre and the drawable so it can finish the flip, and animating stays set until then.
     */
    private void flipOutAndReset(ImageView animatingView, int resId) {
        float centerX = animatingView.getWidth() / 2.0f;
        float centerY = animatingView.getHeight() / 2.0f;
        animating = true;

        Animation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, 0, Rotate3dAnimation.Y_AXIS, false);
        rotation.setDuration(300);
        rotation.setAnimationListener(new FlipAnimListener(this, animatingView, resId, centerX, centerY));
        animatingView.startAnimation(rotation);
    }

    /**
     * Same scale and offset math as animateToBackPreview, but the float layout moves onto
     * backLayout's left edge.
     */
    void animateToFrontPreview(ImageView targetImage) {
        float scale = targetImage.getHeight() * 1.0f / floatImageView.getHeight();
        float shrinkX = (1.0f - scale) * floatImageView.getWidth() / 2;
        float targetX = backLayout.getLeft() - floatImageView.getLeft() - shrinkX;
        float targetY = (floatLayout.getHeight() + frontLayout.getHeight()) / 2;

        ViewPropertyAnimator animation = floatLayout.animate().translationX(targetX).translationY(targetY).scaleX(scale)
                .scaleY(scale);
        animation.setDuration(300);
        animation.setListener(new BackThumbnailAnimatorListener(this, targetImage));
        animation.start();
    }

    final void startBackScan() {
        // isFront is cleared before resetDetection so the engine switches to the back type; the
        // front logs are committed before the back side's init log.
        isFront = false;
        canCapture = true;
        resetDetection();
        delayLongTimeTip();
        showSecondScanTip();

        handler.sendEmptyMessageDelayed(1, 1000L);
        LogManager.commitOcrLogs();
        LogManager.addLogAndCommit(LogBuilder.buildBody("init", LogLevel.INFO, "msg", "into"), 1, isFront);
    }

    final void showBackImage() {
        floatImageView.setImageBitmap(backBitmap);
        floatLayout.setVisibility(View.VISIBLE);
        longTimeTipText.setVisibility(View.GONE);
        isFront = false;
        // Marks the back side and posts the result runnable so it runs after the float layout is
        // laid out.
        floatLayout.post(new ShowBackResultRunnable(this));
    }

    final void onCaptureClick() {
        // Ignored when capture is disabled or a launch is already pending; the flag stays set
        // until onResume clears it.
        if (!canCapture || pendingCapture) {
            return;
        }
        pendingCapture = true;

        if (getView() != null) {
            CheckBox agreeCheckBox = (CheckBox) getView().findViewById(R.id.udcredit_agree_check_box);
            if (agreeCheckBox != null && agreeCheckBox.getVisibility() == View.VISIBLE && agreeCheckBox.isChecked()) {
                // The preview camera is released before the camera activity starts so that
                // activity can open the camera; the result comes back with request code 99.
                releaseCamera();

                CameraPortraitActivity.setCallback(portraitCallback);
                Intent intent = new Intent(getActivity(), CameraPortraitActivity.class);
                intent.putExtra("isFront", isFront);
                intent.putExtra("camera_component", 11);
                intent.putExtra("camera_sub_title",
                        getResources().getString(R.string.super_vehicle_photo_tip));
                intent.putExtra("camera_title", isFront
                        ? getResources().getString(R.string.super_vehicle_front)
                        : getResources().getString(R.string.super_vehicle_back));
                startActivityForResult(intent, 99);
            } else {
                ToastUtil.show(this.activity, getStringSafe(R.string.super_no_agree), 0);
            }
        }
    }

    /**
     * The front side decodes a second bitmap for display, so the uploaded bitmap and the shown one
     * are separate objects; the back side shows the uploaded bitmap and recycles the previous one
     * first. Any exception is printed and dropped.
     */
    void onManualPhotoTaken(byte[] frameData) {
        try {
            Bitmap manualBitmap = BitmapFactory.decodeByteArray(frameData, 0, frameData.length);
            canCapture = false;
            isManualCapture = true;
            LogManager.addManualLog(LogBuilder.buildBody(
                    "manual_" + (isFront ? "front" : "back"),
                    LogLevel.INFO,
                    "isFront",
                    String.valueOf(isFront)), 0);

            if (isFront) {
                frontBitmap = BitmapFactory.decodeByteArray(frameData, 0, frameData.length);
                hideAgreement();

                frontImageView.setImageBitmap(frontBitmap);
                longTimeTipText.setVisibility(View.GONE);
                captureController.uploadFront(manualBitmap);
            } else {
                if (backBitmap != null && !backBitmap.isRecycled()) {
                    backBitmap.recycle();
                }
                backBitmap = manualBitmap;
                backImageView.setImageBitmap(backBitmap);
                longTimeTipText.setVisibility(View.GONE);
                isFront = false;
                captureController.uploadBack(manualBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on each preview frame; the first frame fixes roiType at 1 and reports step 1. The frame
     * is copied under frameLock so run() never snapshots a half-written buffer.
     */
    void onFrameReceived(byte[] data) {
        framesReceived++;

        if (firstFrame) {
            firstFrame = false;
            roiType = 1;

            if (stepListener != null) {
                stepListener.onStepChanged(1);
            }
        }
        synchronized (frameLock) {
            if (pendingFrame == null) {
                pendingFrame = new byte[data.length];
            }
            System.arraycopy(data, 0, pendingFrame, 0, data.length);
        }
    }

    /**
     * Also hides the preview surface, unlike stopDetection; queued messages and the capture
     * controller are stopped in both.
     */
    final void pauseDetection() {
        surfaceView.setVisibility(View.INVISIBLE);
        longTimeTipText.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        captureController.stop();
    }
}
