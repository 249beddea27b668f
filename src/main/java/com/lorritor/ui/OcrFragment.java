/*
 * Runs a camera-based ID card scan, for the front and then the back of the card, with a manual
 * photo path as a fallback. onCreate creates the shared OCR detector and starts a background
 * thread (run), and the camera is opened later through startCamera. The preview stores each frame
 * through storeFrame, and the thread copies the newest frame, passes it to cardDet and posts
 * message codes to the UI Handler based on the edge, exposure and focus values it reads back.
 * Listener objects built with this fragment call back into its package-private methods, which
 * drive previews, side switching and reporting. The detector is initialised only in openCamera
 * before the preview starts, and onDestroy stops the loop and releases the detector under ocrLock.
 */
package com.lorritor.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lorritor.CardSession;
import com.lorritor.R;
import com.lorritor.api.AuthBuilder;
import com.lorritor.api.OnCameraPortraitCallback;
import com.lorritor.component.OCRComponent;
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
import com.garlevel.face.FaceUtil;
import com.garlevel.face.OCR;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements Runnable so that run() can serve as the body of the detection thread started in
 * startDetection.
 */
public class OcrFragment extends BaseFragment implements Runnable {

    /**
     * Static, so it is shared by every instance of this fragment; each instance releases the
     * detector it created when it is destroyed.
     */
    private static OCR ocr;
    /**
     * Guards the static detector, so that cardDet in the loop and the release in onDestroy never
     * overlap.
     */
    private static final Object ocrLock = new Object();
    /**
     * Holds the detector this instance created. onDestroy clears the static reference only while
     * it still points to this detector, so a detector created by another instance is left in
     * place.
     */
    private OCR ownOcr;

    static final String TAG = OcrFragment.class.getSimpleName();

    /**
     * Vibration timings in milliseconds, alternating off and on: no delay, 70 on, 10 off, 40 on.
     * reportExposure plays the pattern once by passing repeat index -1.
     */
    final static long[] VIBRATE_PATTERN = new long[]{0L, 70L, 10L, 40L};

    Bitmap frontPhoto;
    Bitmap backPhoto;
    /**
     * The detection thread's own copy of pendingFrame. It is allocated once, from the first
     * frame's length, and then reused.
     */
    private byte[] frameBuffer;

    /**
     * Time of the last focus-check or capture-ready message; 0 means none has been sent for the
     * current side yet.
     */
    private long focusTimestamp;
    /**
     * A 200 by 200 area in preview coordinates, centred on the scan frame. adjustPreviewLayout
     * computes it and run passes it to triggerFocus.
     */
    private Rect focusRect;

    //预览相关
    Camera camera;
    SurfaceView surfaceView;
    private PreviewSize previewSize;
    private int sensorOrientation;
    private int displayRotation;

    //UI相关
    FrameLayout previewContainer;
    private TextView takeCardTips;
    private TextView frontBackTips;
    View tipsLayout;
    View detectingLayout;
    private View frontLayout;
    private View backLayout;
    View floatLayout;
    private View demoView;
    private View bottomLayout;
    TextView longTimeTip;
    ImageView frontImage;
    ImageView backImage;
    ImageView floatImage;
    TextView toolbarRightText;
    private CheckBox agreeCheckBox;
    private TextView contentText;
    private TextView photoButton;
    ImageButton helpButton;
    CameraOverlayView scanOverlay;
    private AlertDialog dialog;
    /**
     * Created in initHandler and set to null in onDestroy. The detection thread copies it into a
     * local and stops when it finds null.
     */
    Handler handler;
    Runnable pendingTask;

    CardSession scanController;

    //状态标志位
    volatile boolean autoScanEnabled = true;
    volatile boolean errorShown = false;
    /**
     * Selects the side being scanned. It is passed to the detector as type 0 for the front and 1
     * for the back, and it tags every log entry.
     */
    boolean frontSide = true;
    private boolean firstCameraError = true;
    boolean resetPending = false;
    boolean flipping = false;
    private boolean firstFrame = true;
    /**
     * Keeps the detection loop alive. startDetection sets it and onDestroy clears it, so the
     * thread ends at its next check.
     */
    private volatile boolean running = false;
    /**
     * Chooses the wait between focus or capture messages: 3000 ms while true and 4500 ms after the
     * first message has cleared it.
     */
    private boolean shortWait = true;
    boolean skipEdgeCheck = false;
    boolean autoCaptureEnabled = false;
    boolean manualMode = false;
    private boolean clickLocked = false;

    /**
     * Message codes posted to handler. The loop also posts the literal 99, and startCamera and
     * switchToBackSide post the literal 1.
     */
    private final int MSG_HELP_TIP = 98;
    private final int MSG_REFRESH_FRAME = 97;
    private final int MSG_CAPTURE_READY = 96;
    private final int MSG_SHOW_EXPOSURE = 95;
    private final int MSG_FOCUS_CHECK = 91;

    //扫描相关
    private int scanType = 1;
    /**
     * The stored camera size setting. -1 serves both as the default here and as the fallback
     * string when nothing is stored.
     */
    int cachedSizeConfig = -1;
    /**
     * Incremented for every stored frame. The loop processes a frame only while handledFrameCount
     * lags behind this count, so frames that arrive during a detection are skipped and only the
     * newest one is used.
     */
    private volatile int frameCount = 0;
    private int handledFrameCount = 0;
    private int permissionAttempts = 0;
    private int clarityLevel;
    /**
     * Focus threshold passed to cardDet. onCreate sets it from clarityLevel and
     * updateFocusThreshold changes it, and the loop may lower it to 35 after a long wait at level
     * 1.
     */
    private float minFocusScore = 29.5f;
    float focusValue = 0;
    long startTime = 0;
    /**
     * Time when all four edges were first seen together; 0 means not yet. onResume and
     * resetEdgeState clear it.
     */
    private long allEdgeTime = 0;
    private long edgeStartTime;
    private long scanDuration;
    /**
     * Limits message 99 to at most one every 3000 ms.
     */
    private long lastLongTipTime;
    private final String CAMERA_SIZE_KEY = "CAMERA_SIZE_CONFIG";
    private final Object frameLock = new Object();
    /**
     * The newest frame, written by storeFrame and read by run, always under frameLock.
     */
    private byte[] pendingFrame;
    DetectionInfo detectionInfo;
    private OCRComponent component;
    private ObjectAnimator rotateAnimator;

    public boolean ocrInitialized = false;

    //曝光检测相关
    private float targetExposure = 0.6f;
    float exposureValue = 0;
    float focusScore = 0;
    float brightScore = 0;

    /**
     * These callback objects are created during field initialisation, so they exist before
     * onCreate. Each one keeps a reference to this fragment.
     */
    OCR.OcrDetListener ocrListener = new OcrDetListenerImpl(this);
    private OnCameraPortraitCallback portraitCallback = new PortraitCaptureCallback(this);
    private CardSession.SessionListener scanListener = new ScanSessionListener(this);
    private SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);
    private Camera.PreviewCallback previewCallback = new FramePreviewCallback(this);
    Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);
    DetectionCallback detectionCallback = new DetectionCallbackImpl(this);


    /**
     * Passes the component through the arguments Bundle, so onCreate can read it back when the
     * fragment is created or recreated.
     */
    public static OcrFragment newInstance(OCRComponent component) {
        OcrFragment fragment = new OcrFragment();
        Bundle args = new Bundle();
        args.putParcelable("component", component);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        component = getArguments().getParcelable("component");
        // A null component gives clarity level 0, and targetExposure then keeps its default of
        // 0.6.
        clarityLevel = component == null ? 0 : component.getClarityLevel();
        if (component != null) {
            targetExposure = component.isExposureDetection() ? 0.6f : 0.0f;
        }
        LogUtil2.log(TAG, "targetExposure " + targetExposure);

        // Clarity level 2 lowers the threshold to 25 and level 1 raises it to 45; any other level
        // keeps 29.5.
        if (clarityLevel == 2) {
            minFocusScore = 25f;
        }
        if (clarityLevel == 1) {
            minFocusScore = 45f;
        }

        scanController = new CardSession(scanListener, activity, component);
        // Reads the stored size setting, with the default "-1", and the time of the last query. A
        // new config query starts when the stored value is empty or the last query is more than 7
        // days old (604,800,000 ms); otherwise the stored value is parsed into cachedSizeConfig.
        String configValue = CameraHelper.getString(
            activity,
            CAMERA_SIZE_KEY,
            String.valueOf(cachedSizeConfig)
        );
        long lastQueryTime = CameraHelper.getLong(activity, "invalid_time", 0L);
        if (TextUtils.isEmpty(configValue)) {
            scanController.startConfigQuery();
        } else if ((System.currentTimeMillis() - lastQueryTime) > 7 * 24 * 3600 * 1000L) {
            scanController.startConfigQuery();
        } else {
            cachedSizeConfig = Integer.valueOf(configValue);
        }
        scanController.startModelQuery();
        // The thread starts here, before the view and camera exist. It only sleeps until frames
        // arrive, and frames arrive only after openCamera has initialised the detector.
        startDetection();
        initHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.udcredit_fragment_idcard, container, false);
        // Views must be bound before initPreview, which adds children to previewContainer and sets
        // takeCardTips.
        bindViews(root);
        initPreview();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view, getResources().getString(R.string.super_step_1));
        view.findViewById(R.id.udcredit_toolbar_ocr_id).setFitsSystemWindows(true);
        androidx.core.view.ViewCompat.requestApplyInsets(view.findViewById(R.id.udcredit_toolbar_ocr_id));
        // Called after the views are bound, because the animator targets helpButton.
        setupRotateAnimator();
    }

    private void setupRotateAnimator() {
        // Spins the help button a full turn every 800 ms without end. The linear interpolator
        // keeps the speed constant, so no easing is visible where one turn joins the next.
        rotateAnimator = ObjectAnimator.ofFloat(helpButton, "rotation", 0f, 360f);
        rotateAnimator.setDuration(800L);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void startHelpAnimation() {
        helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help_a);
        // The isRunning check stops a repeated call from restarting the spin at 0 degrees.
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    public void stopHelpAnimation() {
        // end() jumps to 360 degrees, which looks the same as 0, before the normal icon is
        // restored.
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.end();
            rotateAnimator.cancel();
        }
        helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing clickLocked lets the photo button work again after the photo activity returns.
        // Resetting allEdgeTime restarts the all-edge timer.
        clickLocked = false;
        allEdgeTime = 0;
        stopHelpAnimation();
    }

    @Override
    public void onDestroy() {
        ToastUtil.cancel();
        LogManager.addLog(
            LogBuilder.buildBody("finish", LogLevel.INFO, "msg", "finish"),
            frontSide
        );
        LogManager.commitOcrLogs();
        // Cleared first, so the loop stops at its next check; a loop iteration already in progress
        // also exits when it finds the static detector gone or the handler null.
        running = false;
        // Under the lock, the listener is detached and the detector is released only if
        // clampFocusCoord initialised it. The static field is cleared only if it still holds this
        // instance's detector.
        synchronized (ocrLock) {
            if (ownOcr != null) {
                ownOcr.setOcrDetListener(null);
                if (ocrInitialized) {
                    ownOcr.release();
                    ocrInitialized = false;
                }
                if (ocr == ownOcr) {
                    ocr = null;
                }
                ownOcr = null;
            }
        }
        // Pending handler messages are dropped before the field is set to null, so nothing queued
        // runs against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        scanController.resetLastTaskTime();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void run() {
        // Polls for work and sleeps 10 ms whenever no new frame is waiting.
        while (running) {
            // The unlocked check is only a quick filter; pendingFrame is checked again under
            // frameLock before it is copied.
            if (handledFrameCount < frameCount && pendingFrame != null) {
                synchronized (frameLock) {
                    if (pendingFrame != null && pendingFrame.length > 0) {
                        if (frameBuffer == null) {
                            frameBuffer = new byte[pendingFrame.length];
                        }
                        System.arraycopy(pendingFrame, 0, frameBuffer, 0, pendingFrame.length);
                    }
                    handledFrameCount = frameCount;
                }
                // Takes a snapshot of the static detector. Null means the fragment was destroyed,
                // and returning here ends the thread.
                OCR detector = ocr;
                if (detector == null) {
                    return;
                }

                // When the sensor orientation is 270, the frame is turned 180 degrees by
                // rotateNv21 before detection. Otherwise the copied buffer is passed as it is.
                byte[] nv21Data = (sensorOrientation == 270)
                    ? rotateNv21(frameBuffer, BaseFragment.previewWidth, BaseFragment.previewHeight)
                    : frameBuffer;

                boolean cardDet;
                // Checks again under the lock that the detector has not been cleared or replaced
                // since the snapshot; if it has, the thread ends.
                synchronized (ocrLock) {
                    if (ocr != detector) {
                        return;
                    }
                    // detectionInfo is passed in, and the fields read below (edges, exposure,
                    // lightType, isNeedFocus) are taken from it after this call.
                    cardDet = detector.cardDet(
                        nv21Data,
                        BaseFragment.previewWidth,
                        BaseFragment.previewHeight,
                        detectionInfo,
                        minFocusScore,
                        clarityLevel,
                        targetExposure
                    );
                }

                boolean exposureHigh;
                // For example, with targetExposure at 0.6 and an exposure of 0.7, the frame counts
                // as over-exposed, and message 99 is sent the first time and then at most every
                // 3000 ms.
                if ((targetExposure > 0 || component.isExposureDetection())
                    && detectionInfo.exposure > targetExposure) {
                    if (lastLongTipTime == 0 || (System.currentTimeMillis() - lastLongTipTime) > 3000) {
                        Handler tipHandler = handler;
                        if (tipHandler == null) {
                            return;
                        }
                        tipHandler.sendEmptyMessage(99);
                        lastLongTipTime = System.currentTimeMillis();
                    }
                    exposureHigh = true;
                } else {
                    exposureHigh = false;
                }

                long edgeDuration;
                // edgeDuration is the time since all edges were first seen. At clarity level 1, an
                // over-exposed frame moves that start to now, so over-exposed frames do not count
                // toward the 10-second limit below.
                if (allEdgeTime > 0L) {
                    if (component.getClarityLevel() == 1 && exposureHigh) {
                        allEdgeTime = System.currentTimeMillis();
                    }
                    edgeDuration = System.currentTimeMillis() - allEdgeTime;
                } else {
                    edgeDuration = 0L;
                }

                // The all-edge timer starts only while automatic scanning is on, so a manual photo
                // stops it from starting again.
                if (allEdgeTime == 0L && detectionInfo.leftEdge && detectionInfo.topEdge
                    && detectionInfo.rightEdge && detectionInfo.bottomEdge && autoScanEnabled) {
                    allEdgeTime = System.currentTimeMillis();
                }

                // After 10000 ms with all edges in view, on the front side at clarity level 1 with
                // no click pending, a threshold above 35 (such as 45) is lowered to 35. Because of
                // the minFocusScore > 35 test, this happens only once.
                if (allEdgeTime > 0 && edgeDuration >= 10000 &&
                    component.getClarityLevel() == 1 && minFocusScore > 35 &&
                    frontSide && !clickLocked) {
                    minFocusScore = 35.0f;
                }

                Handler currentHandler = handler;
                if (currentHandler == null) {
                    return;
                }

                // A refresh message is posted for every processed frame.
                if (detectionCallback != null) {
                    currentHandler.sendEmptyMessage(MSG_REFRESH_FRAME);
                }

                // edgeStartTime records when any edge was first seen and feeds scanDuration.
                // edgeCount is logged; for example, top and left edges give a count of 2.
                if (detectionInfo.topEdge || detectionInfo.bottomEdge
                    || detectionInfo.rightEdge || detectionInfo.leftEdge) {
                    if (edgeStartTime == 0) {
                        edgeStartTime = System.currentTimeMillis();
                    }

                    int edgeCount = 0;
                    if (detectionInfo.topEdge) edgeCount++;
                    if (detectionInfo.bottomEdge) edgeCount++;
                    if (detectionInfo.rightEdge) edgeCount++;
                    if (detectionInfo.leftEdge) edgeCount++;

                    LogManager.addLogOnce(
                        LogBuilder.buildBody("hasEdge", LogLevel.INFO, "count", "" + edgeCount),
                        true,
                        frontSide
                    );
                }

                if (detectionInfo.detected()) {
                    LogManager.addLogOnce(
                        LogBuilder.buildBody("allEdge", LogLevel.INFO, "msg", "allEdge"),
                        true,
                        frontSide
                    );
                    LogManager.commitOcrLogs();

                    // The wait is 3000 ms until the first focus or capture message, and 4500 ms
                    // from then on.
                    long waitDuration = shortWait ? 3000L : 4500L;

                    int lightType = detectionInfo.lightType;
                    // A lightType of 1 skips both timing branches. Otherwise, a lightType other
                    // than -1 with no focus needed takes the focus-check branch, and any other
                    // case takes the capture-ready branch.
                    if (lightType != 1) {
                        if (lightType != -1 && !detectionInfo.isNeedFocus) {
                            // Focus checks happen only when cardDet returned false and the frame
                            // is not over-exposed. With no timestamp yet, MSG_FOCUS_CHECK is sent
                            // at once; otherwise it is sent once waitDuration has passed. For
                            // example, at 4500 ms the next check comes 4.5 s after the last one.
                            if (!cardDet && !exposureHigh) {
                                if (focusTimestamp != 0) {
                                    long elapsed = System.currentTimeMillis() - focusTimestamp;
                                    if (elapsed < waitDuration) {
                                        if (focusTimestamp == 0) {
                                            focusTimestamp = System.currentTimeMillis();
                                        }
                                    } else {
                                        shortWait = false;
                                        focusTimestamp = System.currentTimeMillis();
                                        currentHandler.sendEmptyMessage(MSG_FOCUS_CHECK);
                                    }
                                } else {
                                    shortWait = false;
                                    focusTimestamp = System.currentTimeMillis();
                                    currentHandler.sendEmptyMessage(MSG_FOCUS_CHECK);
                                }
                            }
                        } else if (focusTimestamp != 0
                            && System.currentTimeMillis() - focusTimestamp >= waitDuration) {
                            shortWait = false;
                            focusTimestamp = System.currentTimeMillis();
                            currentHandler.sendEmptyMessage(MSG_CAPTURE_READY);
                        } else if (focusTimestamp == 0) {
                            focusTimestamp = System.currentTimeMillis();
                        }
                    }
                }

                // isFocusing and triggerFocus are inherited from BaseFragment. Focus is requested
                // on focusRect only when the detector asks for it and no focus is already running.
                if (detectionInfo.isNeedFocus && !isFocusing) {
                    triggerFocus(camera, focusRect);
                }
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Rotates an NV21 frame by 180 degrees: reverses the Y plane and the interleaved VU pairs.
    private static byte[] rotateNv21(byte[] data, int imageWidth, int imageHeight) {
        // The output has the NV21 size, width*height*3/2. In a 4x2 frame, for example, the 8 Y
        // bytes are copied in reverse order, and the chroma bytes at 8..11 are copied as the pair
        // (10,11) followed by (8,9).
        byte[] output = new byte[imageWidth * imageHeight * 3 / 2];
        int i = 0;
        for (int pos = imageWidth * imageHeight - 1; pos >= 0; pos--) {
            output[i] = data[pos];
            i++;
        }
        for (int pos = imageWidth * imageHeight * 3 / 2 - 1; pos >= imageWidth * imageHeight; pos -= 2) {
            // Copying pos-1 before pos keeps the V-then-U order inside each pair while the pairs
            // themselves are reversed.
            output[i] = data[pos - 1];
            output[i + 1] = data[pos];
            i += 2;
        }
        return output;
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new FrameHandler(this);
    }

    /**
     * Clears all four edge flags and the all-edge timer, so the 10-second wait that lowers the
     * threshold starts over.
     */
    final void resetEdgeState() {
        detectionInfo.bottomEdge = false;
        detectionInfo.rightEdge = false;
        detectionInfo.topEdge = false;
        detectionInfo.leftEdge = false;
        allEdgeTime = 0;
    }

    /**
     * Releases any detector already held in the static field, including one from another instance,
     * before creating a new one. The new detector is only initialised later, in clampFocusCoord.
     */
    private void startDetection() {
        if (ocr != null) {
            if (ocrInitialized) {
                ocr.release();
                ocrInitialized = false;
            }
            ocr = null;
        }

        // The display rotation is captured here and used later by openCamera and startCamera.
        displayRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        ocr = new OCR();
        ownOcr = ocr;
        detectionInfo = new DetectionInfo();
        running = true;
        new Thread(this).start();
        LogManager.addLogAndCommit(
            LogBuilder.buildBody("init", LogLevel.INFO, "msg", "into"),
            1,
            frontSide
        );
    }

    private void bindViews(View root) {
        previewContainer = root.findViewById(R.id.udcredit_preview_id);
        frontBackTips = root.findViewById(R.id.udcredit_tv_front_back_tips_id);
        takeCardTips = root.findViewById(R.id.udcredit_tv_take_card_tips_id);
        frontLayout = root.findViewById(R.id.udcredit_layout_front_id);
        backLayout = root.findViewById(R.id.udcredit_layout_back_id);
        frontImage = root.findViewById(R.id.udcredit_image_front_id);
        tipsLayout = root.findViewById(R.id.udcredit_layout_tips_id);
        detectingLayout = root.findViewById(R.id.udcredit_layout_detecting_id);
        bottomLayout = root.findViewById(R.id.udcredit_layout_bottom_id);
        floatLayout = root.findViewById(R.id.udcredit_layout_float_id);
        longTimeTip = root.findViewById(R.id.udcredit_tv_tip_long_time_id);
        floatImage = root.findViewById(R.id.udcredit_image_float_id);
        backImage = root.findViewById(R.id.udcredit_image_back_id);
        demoView = root.findViewById(R.id.udcredit_tv_demo_id);
        toolbarRightText = root.findViewById(R.id.udcredit_toolbar_tv_right);
        agreeCheckBox = root.findViewById(R.id.udcredit_agree_check_box);
        contentText = root.findViewById(R.id.udcredit_tv_text_id);
        helpButton = root.findViewById(R.id.udcredit_toolbar_ib_right);
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        helpButton.setOnClickListener(new HelpClickListener(this));

        photoButton = root.findViewById(R.id.udcredit_photo_btn_id);
        photoButton.setOnClickListener(new PhotoClickListener(this));

        // Colours the button text after the full-width question mark. If that mark is missing,
        // indexOf returns -1, the span starts at 0 and the whole text is coloured.
        int highlightColor = ContextCompat.getColor(getActivity(), R.color.ocr_manual_buttonTitleColor);
        String text = getResources().getString(R.string.super_emergency);
        SpannableString spannableStr = new SpannableString(text);
        spannableStr.setSpan(new ForegroundColorSpan(highlightColor), text.indexOf("？") + 1, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        photoButton.setText(spannableStr);

        showAgreement(root);
    }

    final void openHelpCenter() {
        // A current timestamp is appended as a query parameter, so each opening uses a different
        // URL.
        Date date = new Date();
        String url = "https://static.help-center.example/id/idsafeHelpCenter.html?time=" + date.getTime();
        startActivity(WebActivity.createIntent(getActivity(), url, getResources().getString(R.string.super_help_title)));
        // Lets the host activity know that the help page was opened, when the host is a
        // SuperActivity.
        if (getActivity() instanceof SuperActivity) {
            SuperActivity act = (SuperActivity) getActivity();
            if (act != null) {
                act.onHelpOpened();
            }
        }
    }

    private void initPreview() {
        // The SurfaceView is added before the overlay, so the overlay is drawn on top of the
        // preview.
        surfaceView = new SurfaceView(getActivity());
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(surfaceView, surfaceView.getLayoutParams());

        scanOverlay = new CameraOverlayView(getActivity(), null);
        scanOverlay.init();
        scanOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(scanOverlay);

        surfaceView.getHolder().addCallback(surfaceCallback);
        takeCardTips.setText(getStringSafe(R.string.super_ocr_scanner_front_tip));
        backLayout.setVisibility(View.VISIBLE);

        // Shows a manual-entry action in the toolbar only when the component allows it. Otherwise
        // the toolbar's right side is cleared and has no listener.
        if (component.isHandable()) {
            activity.setToolbarRight(toolbarRightText, getStringSafe(R.string.super_card_manual), 0, new PhotoClickListener(this));
        } else {
            activity.setToolbarRight(toolbarRightText, "", 0, null);
        }
        photoButton.setVisibility(AuthBuilder.IS_MANUAL_OCR ? View.VISIBLE : View.INVISIBLE);
    }

    final Runnable createShowTipTask() {
        return new ShowTipTask(this);
    }

    /**
     * Re-enables the help button before the activity check, then logs whether the timeout happened
     * in manual or scan mode. The dialog cannot be cancelled and is stored so that dismissDialog
     * can close it.
     */
    void showTimeoutDialog(String message) {
        helpButton.setEnabled(true);
        helpButton.setClickable(true);

        if (activity == null) {
            return;
        }

        LogManager.addLog(
            LogBuilder.buildBody("timeout", LogLevel.INFO, "msg", "time_out", "type", manualMode ? "manual" : "ocr"),
            frontSide
        );
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(message);

        builder.setPositiveButton(getStringSafe(R.string.super_rescan), new RescanClickListener(this));
        builder.setNegativeButton(getStringSafe(R.string.super_do_next_time), new SkipDialogListener(this));
        dialog = builder.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The result runnable is posted rather than run directly, so it runs in a later turn of the UI
     * thread, after the visibility change.
     */
    final void showFrontPreview() {
        floatLayout.setVisibility(View.VISIBLE);
        floatImage.setImageBitmap(frontPhoto);
        longTimeTip.setVisibility(View.GONE);
        floatLayout.post(new ShowFrontResultRunnable(this));
    }

    void flyToFront(final ImageView imageView) {
        // For example, a thumbnail 100 high and a float image 400 high and 400 wide give a scale
        // of 0.25. Because scaling is about the view's centre, the shrink of 400*0.75/2 = 150 is
        // subtracted from the X offset.
        float scale = 1.0f * imageView.getHeight() / floatImage.getHeight();
        float translateX = frontLayout.getLeft() - floatImage.getLeft()
            - floatImage.getWidth() * (1 - scale) / 2;
        // The two heights are ints, so their sum is halved with integer division; 601 + 200 gives
        // 400.
        float translateY = (floatLayout.getHeight() + frontLayout.getHeight()) / 2;

        ViewPropertyAnimator animator = floatLayout.animate()
            .translationX(translateX)
            .translationY(translateY)
            .scaleX(scale)
            .scaleY(scale);
        animator.setDuration(300);
        animator.setListener(new FrontThumbnailAnimatorListener(this, imageView));
        animator.start();
    }

    /**
     * Hides the tip and drops every pending handler message before handing the result back through
     * CardSession.
     */
    final void cancelDetection() {
        longTimeTip.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        scanController.sendResultBack();
    }

    /**
     * Makes the next focus or capture message for the current side wait the longer 4500 ms, and
     * points the detector at that side (type 0 for front, 1 for back).
     */
    final void resetCaptureState() {
        shortWait = false;
        focusTimestamp = System.currentTimeMillis();
        ocr.setType(frontSide ? 0 : 1);
    }

    final void showErrorDialog(String message) {
        // Does nothing when the fragment is not attached, because building the dialog needs the
        // activity.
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

    void startCamera(SurfaceHolder holder) {
        try {
            openCamera(holder);
            adjustPreviewLayout(displayRotation);
            // Posts message 1 after 1500 ms. An early return from openCamera for a permission
            // request is not an exception, so the message is posted in that case too.
            handler.sendEmptyMessageDelayed(1, 1500);
        } catch (Exception e) {
            releaseCamera();
            LogManager.addLogAndCommit(
                LogBuilder.buildBody(
                    "cameraError",
                    LogLevel.INFO,
                    "msg", e.getMessage(),
                    "isFirst", String.valueOf(firstCameraError)
                ),
                1,
                frontSide
            );
            e.printStackTrace();
            // The first failure shows the camera permission prompt. A later failure shows a toast
            // and ends the flow through optionBack with an AUTHORITY_FAILD response.
            if (firstCameraError) {
                firstCameraError = false;
                showPermissionDenied(Manifest.permission.CAMERA);
            } else {
                ToastUtil.show(getActivity(), "启动相机失败，请重启手机再试", Toast.LENGTH_SHORT);
                BaseResponse baseResponse = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
                String json = baseResponse.toJson();
                activity.optionBack(-1, json);
            }
        }
    }

    private void openCamera(SurfaceHolder holder) throws Exception {
        // The first attempt asks for phone state, storage and camera permissions; later attempts
        // ask only for storage and camera. When a request is issued the method returns without
        // opening the camera, and onPermissionGranted calls startCamera again.
        if (permissionAttempts == 0) {
            permissionAttempts++;
            if (PermissionUtil.requestIfMissing(this, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, 100)) {
                return;
            }
        } else {
            if (PermissionUtil.requestIfMissing(
                this,
                new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                },
                100)) {
                return;
            }
        }

        // Returns if a camera is already open, so a repeated call does not open it twice.
        if (camera != null) {
            return;
        }
        holder.setKeepScreenOn(true);

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        camera = CameraHelper.openCamera(false, cameraInfo);
        if (null == camera || !hasCameraPermission(camera)) {
            throw new Exception("no camera");
        }
        camera.setPreviewDisplay(holder);

        int angle = 0;
        switch (displayRotation) {
            case Surface.ROTATION_90:
                angle = 90;
                break;
            case Surface.ROTATION_180:
                angle = 180;
                break;
            case Surface.ROTATION_270:
                angle = 270;
                break;
        }
        // For example, a sensor orientation of 90 with ROTATION_0 gives 90, and a sensor
        // orientation of 270 with ROTATION_90 gives (270 - 90 + 360) % 360 = 180.
        int displayOrientation = (cameraInfo.orientation - angle + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);

        Camera.Parameters params = camera.getParameters();
        // This local Camera.Size shadows the previewSize field. When no 4:3 size is found, the
        // camera's current preview size is used.
        Camera.Size previewSize = selectPreviewSize(params);
        if (previewSize == null) {
            previewSize = params.getPreviewSize();
        }
        params.setPreviewSize(previewSize.width, previewSize.height);
        params.setFocusMode("continuous-picture");
        params.setWhiteBalance("auto");
        params.setZoom(0);
        camera.setParameters(params);
        // The chosen size is stored in BaseFragment's static fields, which the detection loop
        // reads for every frame.
        BaseFragment.previewWidth = previewSize.width;
        BaseFragment.previewHeight = previewSize.height;
        this.previewSize = new PreviewSize(BaseFragment.previewWidth, BaseFragment.previewHeight);
        sensorOrientation = cameraInfo.orientation;
        camera.setPreviewCallback(previewCallback);

        Camera.Parameters params2 = camera.getParameters();
        // Integer division truncates the bytes per pixel; a 12-bit format gives 1. A 640x480
        // preview then gets a buffer of 640*480*1*3 = 921,600 bytes.
        int bytesPerPixel = ImageFormat.getBitsPerPixel(params2.getPreviewFormat()) / 8;
        int bufferSize = previewSize.width * previewSize.height * bytesPerPixel * 3;
        byte[] callbackBuffer = new byte[bufferSize];
        camera.setParameters(params2);
        camera.addCallbackBuffer(callbackBuffer);

        // Initialises the detector before startPreview, so it is ready before the first frame
        // reaches the loop.
        clampFocusCoord(bufferSize);
        camera.startPreview();
    }

    /**
     * Initialises the shared detector, attaches the listener and sets the side type. Setting
     * ocrInitialized tells onDestroy and startDetection that release() is needed. The argument is
     * not read.
     */
    void clampFocusCoord(int cameraCenterColor) {
        ocr.init(getActivity());
        ocr.setOcrDetListener(ocrListener);
        ocr.setType(frontSide ? 0 : 1);
        ocrInitialized = true;
    }

    /**
     * The argument is forwarded to the overlay's setFrame; startCamera passes displayRotation. The
     * method returns early until openCamera has set previewSize.
     */
    void adjustPreviewLayout(int i) {
        if (previewSize == null) {
            return;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        int viewWidth = surfaceView.getWidth();
        // The surface height follows the preview's aspect ratio. For example, a width of 1080 with
        // a 640x480 preview gives 1080*480/640 = 810.
        int viewHeight = viewWidth * previewSize.height / previewSize.width;
        lp.height = viewHeight;
        surfaceView.setLayoutParams(lp);

        if (scanOverlay != null) {
            // With a preview height of 480, the detection height is 360, and the ROI is (0, 24,
            // 480, 360).
            int ocrDetHeight = BaseFragment.previewHeight * 3 / 4;
            int left = 0;
            int right = BaseFragment.previewHeight;
            ocr.setRoi(left, ocrDetHeight / 15, right, ocrDetHeight);
            // With 360, 810 and 640, this gives 455 after truncation. The demo view's top margin
            // is reduced by the amount this exceeds bottomLayout's top, and then by a further
            // 360/12 = 30.
            int cameraHeight = ocrDetHeight * viewHeight / BaseFragment.previewWidth;
            int diffHeight = cameraHeight - bottomLayout.getTop();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) demoView.getLayoutParams();
            params.topMargin -= diffHeight;

            int marginDiff = ocrDetHeight / 12;
            params.topMargin -= marginDiff;
            demoView.setLayoutParams(params);

            Rect cameraRect = new Rect(
                surfaceView.getLeft(),
                surfaceView.getTop(),
                surfaceView.getRight(),
                surfaceView.getBottom()
            );
            scanOverlay.setCameraPreviewRect(cameraRect);

            Rect frameRect = new Rect();
            ocr.getFrame(viewHeight, surfaceView.getWidth(), BaseFragment.previewWidth, BaseFragment.previewHeight, scanType, frameRect);
            scanOverlay.setFrame(frameRect, i);

            // Both axes use the factor previewHeight/surfaceWidth. For example, a frame centre of
            // (540, 400) with 480/1080 gives (240, 177), and the focus box is that point plus or
            // minus 100.
            int focusX = frameRect.centerX() * BaseFragment.previewHeight / surfaceView.getWidth();
            int focusY = frameRect.centerY() * BaseFragment.previewHeight / surfaceView.getWidth();
            if (focusRect == null) {
                focusRect = new Rect();
            }
            focusRect.left = focusX - 100;
            focusRect.top = focusY - 100;
            focusRect.right = focusX + 100;
            focusRect.bottom = focusY + 100;
        }
        camera.startPreview();
    }

    void releaseCamera() {
        // Setting isFocusing stops the detection loop from calling triggerFocus while the camera
        // is being released.
        isFocusing = true;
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
            // The finally block leaves camera null even if stopPreview or release throws.
            camera = null;
        }
    }

    /**
     * The comparator decides the order, and the first 4:3 size in that order is returned. For
     * example, 640x480 passes because 640*3 = 480*4. The method returns null when no 4:3 size
     * exists.
     */
    protected Camera.Size selectPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        Collections.sort(previewSizes, new PreviewSizeComparator(this));
        Camera.Size largestSize = null;

        for (Camera.Size size : previewSizes) {
            if ((size.width * 3 == size.height * 4)) {
                largestSize = size;
                break;
            }
        }
        return largestSize;
    }

    void showDelayedTip(String str) {
        helpButton.setEnabled(true);
        helpButton.setClickable(true);
        // A 1 ms delay runs the tip in a later turn of the UI thread, after the help button has
        // been re-enabled.
        longTimeTip.postDelayed(new DelayedTipRunnable(this, str), 1);
    }

    void showLongTimeTip() {
        // The long-wait tip runnable runs 10 seconds after it is posted.
        longTimeTip.postDelayed(new LongTimeTipRunnable(this), 10000);
    }

    private void showBackTip() {
        takeCardTips.setText(getStringSafe(R.string.super_ocr_scanner_back_tip));
    }

    @Override
    public void onPermissionGranted() {
        // Retries opening the camera. By now permissionAttempts is non-zero, so any further
        // request leaves out phone state.
        startCamera(surfaceView.getHolder());
    }

    final void reportExposure() {
        try {
            // Any exception while getting or using the vibrator is caught and printed.
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_PATTERN, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the ImageViews before the bitmaps are recycled below, so no view still holds a
        // recycled bitmap.
        frontImage.setImageBitmap(null);
        floatImage.setImageBitmap(null);
        backImage.setImageBitmap(null);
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

        if (frontPhoto != null) {
            frontPhoto.recycle();
            frontPhoto = null;
        }
        if (backPhoto != null) {
            backPhoto.recycle();
            backPhoto = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAgreementResult(boolean isAgreed) {
        agreeCheckBox.setChecked(isAgreed);
        if (isAgreed) {
            clickLocked = false;
            takeCardTips.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.VISIBLE);
            frontBackTips.setVisibility(View.INVISIBLE);
            if (!frontSide) {
                showBackTip();
            }
        } else {
            takeCardTips.setVisibility(View.GONE);
            frontBackTips.setVisibility(View.VISIBLE);
            frontBackTips.setText(R.string.super_no_agree);
            if (detectionInfo != null) {
                detectionInfo = new DetectionInfo();
                scanOverlay.setDetectionInfo(detectionInfo);
            }
            surfaceView.setVisibility(View.INVISIBLE);
        }
    }

    final void resetFrontBackImage() {
        // While a flip is running, the request is recorded in resetPending and no second flip is
        // started.
        if (flipping) {
            resetPending = true;
            return;
        }
        ImageView target;
        int resId;
        if (frontSide) {
            target = frontImage;
            resId = R.drawable.udcredit_img_identity_front;
        } else {
            target = backImage;
            resId = R.drawable.udcredit_img_identity_back;
        }
        flipImage(target, resId);
    }

    private void flipImage(ImageView targetView, int resId) {
        float centerX = targetView.getWidth() / 2.0f;
        float centerY = targetView.getHeight() / 2.0f;
        flipping = true;
        // Starts the first half of the flip, from 0 to 90 degrees about the Y axis through the
        // view's centre, in 300 ms. FlipAnimListener receives the resource and centre for the rest
        // of the flip.
        Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, 0.0f,
            Rotate3dAnimation.Y_AXIS, false);
        rotation.setDuration(300);
        rotation.setAnimationListener(new FlipAnimListener(this, targetView, resId, centerX, centerY));
        targetView.startAnimation(rotation);
    }

    void flyToBack(final ImageView imageView) {
        // Uses the same geometry as flyToFront, but the X target is backLayout; the Y offset still
        // uses frontLayout's height.
        float scale = 1.0f * imageView.getHeight() / floatImage.getHeight();
        float translateX = backLayout.getLeft() - floatImage.getLeft()
            - floatImage.getWidth() * (1 - scale) / 2;
        float translateY = (floatLayout.getHeight() + frontLayout.getHeight()) / 2;

        ViewPropertyAnimator animator = floatLayout.animate()
            .translationX(translateX)
            .translationY(translateY)
            .scaleX(scale)
            .scaleY(scale);
        animator.setDuration(300);
        animator.setListener(new BackThumbnailAnimatorListener(this, imageView));
        animator.start();
    }

    final void switchToBackSide() {
        // frontSide is cleared before resetCaptureState, so the detector is switched to type 1.
        // The front side's logs are committed before the back side's init entry is logged.
        frontSide = false;
        autoScanEnabled = true;
        resetCaptureState();
        updateFocusThreshold(focusValue);
        showLongTimeTip();
        showBackTip();
        handler.sendEmptyMessageDelayed(1, 1000);
        LogManager.commitOcrLogs();
        LogManager.addLogAndCommit(
            LogBuilder.buildBody("init", LogLevel.INFO, "msg", "into"),
            1,
            frontSide
        );
    }

    final void showBackPreview() {
        floatImage.setImageBitmap(backPhoto);
        floatLayout.setVisibility(View.VISIBLE);
        longTimeTip.setVisibility(View.GONE);
        frontSide = false;
        floatLayout.post(new ShowBackResultRunnable(this));
    }

    void onTakePhotoClick(View v) {
        // clickLocked blocks repeated launches. It stays set even when the agreement box is
        // unchecked, until onResume or an accepted agreement clears it.
        if (autoScanEnabled && !clickLocked) {
            clickLocked = true;

            if (getView() != null) {
                final CheckBox checkBox = getView().findViewById(R.id.udcredit_agree_check_box);
                if (checkBox != null && checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked()) {
                    // The preview camera is released before the photo activity is launched.
                    releaseCamera();
                    CameraPortraitActivity.setCallback(portraitCallback);
                    Intent intent = new Intent(getActivity(), CameraPortraitActivity.class);
                    intent.putExtra("isFront", frontSide);
                    intent.putExtra("camera_sub_title", frontSide
                        ? getResources().getString(R.string.super_take_photo_front_tip)
                        : getResources().getString(R.string.super_take_photo_back_tip));
                    intent.putExtra("camera_component", 0);
                    intent.putExtra("camera_title", frontSide
                        ? getResources().getString(R.string.super_photo_front)
                        : getResources().getString(R.string.super_photo_back));
                    startActivityForResult(intent, 99);

                    // Records how long edges had been in view before the manual switch, or 0 if
                    // none had been seen, and then resets the edge timer.
                    scanDuration = edgeStartTime == 0 ? 0 : System.currentTimeMillis() - edgeStartTime;
                    edgeStartTime = 0;
                } else {
                    ToastUtil.show(activity, getStringSafe(R.string.super_no_agree), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    void processManualPhoto(byte[] data) {
        try {
            // The front side decodes the bytes twice, so bitmap and frontPhoto are separate
            // objects. A decode failure leaves the scan state as it was; any other exception is
            // caught and ignored.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                return;
            }
            autoScanEnabled = false;
            manualMode = true;

            LogManager.addManualLog(
                LogBuilder.buildBody("manual_" + (frontSide ? "front" : "back"), LogLevel.INFO, "isFront", String.valueOf(frontSide)),
                0
            );

            if (frontSide) {
                frontPhoto = BitmapFactory.decodeByteArray(data, 0, data.length);
                FaceUtil.init(getActivity());

                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Searches the right half of the image for a face; for a 1000x630 photo the area
                // is (500, 0, 1000, 630). A face that is found is searched again inside its own
                // crop and is discarded if the second search fails.
                Rect faceRect = new Rect(bitmapWidth / 2, 0, bitmapWidth, bitmapHeight);
                Bitmap faceBitmap = FaceUtil.findFaceInBitmap1(bitmap, faceRect);

                if (faceBitmap != null) {
                    Rect faceRect2 = new Rect(0, 0, faceBitmap.getWidth(), faceBitmap.getHeight());
                    Bitmap faceBitmap2 = FaceUtil.findFaceInBitmap1(faceBitmap, faceRect2);
                    LogManager.addManualLog(
                        LogBuilder.buildBody("noHead_front", LogLevel.INFO, "msg", "noHead", "times", "2"),
                        0
                    );
                    if (faceBitmap2 == null) {
                        faceBitmap = null;
                    }
                }
                if (faceBitmap == null) {
                    // If that fails, the overload that takes 180 is tried, with the same check
                    // again. If neither finds a face, the whole photo is passed as the face image.
                    faceBitmap = FaceUtil.findFaceInBitmap1(bitmap, 180, faceRect);
                    if (faceBitmap != null) {
                        Rect faceRect3 = new Rect(0, 0, faceBitmap.getWidth(), faceBitmap.getHeight());
                        Bitmap faceBitmap3 = FaceUtil.findFaceInBitmap1(faceBitmap, faceRect3);
                        LogManager.addManualLog(
                            LogBuilder.buildBody("noHead_front", LogLevel.INFO, "msg", "noHead", "times", "2"),
                            0
                        );
                        if (faceBitmap3 == null) {
                            faceBitmap = null;
                        }
                    }
                }

                if (faceBitmap == null) {
                    LogManager.addManualLog(
                        LogBuilder.buildBody("noHead_front", LogLevel.INFO, "msg", "noHead"),
                        0
                    );
                    faceBitmap = bitmap;
                }

                hideAgreement();
                frontImage.setImageBitmap(frontPhoto);
                longTimeTip.setVisibility(View.GONE);
                scanController.startScan(bitmap, faceBitmap);
            } else {
                // The previous back photo is recycled before the new one replaces it, and the
                // ImageView is then pointed at the new bitmap.
                if (backPhoto != null && !backPhoto.isRecycled()) {
                    backPhoto.recycle();
                }
                backPhoto = bitmap;
                backImage.setImageBitmap(backPhoto);
                longTimeTip.setVisibility(View.GONE);
                frontSide = false;
                scanController.startUpload(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void storeFrame(byte[] data) {
        // The counter is raised before the copy. On the first frame only, scanType is set to 1 and
        // onScanStart(1) is called.
        frameCount++;
        if (firstFrame) {
            firstFrame = false;
            scanType = 1;
            if (detectionCallback != null) {
                detectionCallback.onScanStart(1);
            }
        }

        synchronized (frameLock) {
            // pendingFrame is sized from the first frame and reused for later frames.
            if (pendingFrame == null) {
                pendingFrame = new byte[data.length];
            }
            System.arraycopy(data, 0, pendingFrame, 0, data.length);
        }
    }

    /**
     * A null component gives 29.5. Levels 0 and 2 use the given score, or 29.5 and 25 when it is
     * 0. Any other level uses 45 when it is 0 and Build.MODEL is in the resource list (otherwise
     * 29.5), and raises a non-zero score to at least 29.5; for example, 20 becomes 29.5 and 40
     * stays 40.
     */
    void updateFocusThreshold(float focusScore) {
        if (component == null) {
            minFocusScore = 29.5f;
            return;
        }

        if (component.getClarityLevel() == 0) {
            if (focusScore == 0) {
                minFocusScore = 29.5f;
            } else {
                minFocusScore = focusScore;
            }
        } else if (component.getClarityLevel() == 2) {
            if (focusScore == 0) {
                minFocusScore = 25f;
            } else {
                minFocusScore = focusScore;
            }
        } else {
            if (focusScore == 0) {
                String[] supportedModels = getResources().getStringArray(R.array.super_mobile_model);
                boolean supported = Arrays.asList(supportedModels).contains(Build.MODEL);
                if (supported) {
                    minFocusScore = 45f;
                } else {
                    minFocusScore = 29.5f;
                }
            } else {
                if (focusScore <= 29.5f) {
                    minFocusScore = 29.5f;
                } else {
                    minFocusScore = focusScore;
                }
            }
        }
    }

    void reportScanResult(boolean isFrontSide, boolean isSuccess) {
        // scanDuration is recomputed only while the edge timer is running; otherwise the value set
        // in onTakePhotoClick is kept. Scores are reported as 0 in manual mode, and both timers
        // are cleared after the upload.
        if (edgeStartTime != 0) {
            scanDuration = System.currentTimeMillis() - edgeStartTime;
        }

        HashMap<String, Object> logData = new HashMap<>();
        logData.put("model", Build.MODEL);
        logData.put("side", isFrontSide ? "front" : "back");
        logData.put("focus_score", manualMode ? 0.0f : focusScore);
        logData.put("bright_score", manualMode ? 0.0f : brightScore);
        logData.put("min_focus_score", minFocusScore);
        logData.put("recognition_success", isSuccess);
        logData.put("level", component.getClarityLevel());
        logData.put("sdk_version", "V4.3.LL190301.20190308");
        logData.put("scanner_time", scanDuration);
        logData.put("isScan", manualMode ? 0 : 1);

        LogManager.uploadClock(logData);
        scanDuration = 0;
        edgeStartTime = 0;
    }

    final void reportExposureValue() {
        if (component == null || !component.isExposureDetection() || manualMode) {
            return;
        }
        // Formats the value with six decimals in the default locale, for example 0.612345. Nothing
        // is logged when exposure detection is off or the photo was taken manually.
        String formatted = String.format(Locale.getDefault(), "%.6f", exposureValue);
        LogManager.addLog(
            LogBuilder.buildBody("passExposureValue", LogLevel.INFO, "exposure", formatted),
            true
        );
        LogUtil2.log(TAG, "passExposureValue " + formatted);
    }

    /**
     * storeFrame calls onScanStart once, on the first frame, with type 1. The other two methods
     * receive a DetectionInfo.
     */
    interface DetectionCallback {
        void onScanStart(int type);

        void onDetectionChanged(DetectionInfo info);

        void onDetectionDone(DetectionInfo info);
    }

}
