/*
 * Runs a two-sided driving-licence capture screen, front first, then back. A camera preview feeds
 * frames to a background detection loop, and a manual photo path lets the user take each side by
 * hand. storeFrame copies each frame it is given into pendingFrame under frameLock. run, on the
 * thread started by initDetector, copies the newest frame, calls the shared static OCRDrive under
 * detectorLock and posts progress and timeout messages to the handler. Camera start runs
 * setupCamera, which initialises the detector before startPreview, and then clampFocusCoord, which
 * sizes the preview and sets the detector's region. onDestroy stops the loop, releases the
 * detector and drops the handler, in that order.
 */
package com.lorritor.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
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
import android.view.Surface;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lorritor.DriveLicenseOcrController;
import com.lorritor.R;
import com.lorritor.api.OnCameraPortraitCallback;
import com.lorritor.component.OCRDriveComponent;
import com.lorritor.module.BaseResponse;
import com.garlevel.face.DetectionInfo;
import com.garlevel.face.FaceUtil;
import com.garlevel.face.OCRDrive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements Runnable so the fragment itself is the body of the detection thread; run loops while
 * the volatile running flag stays true.
 */
public class OCRDriveFragment extends BaseFragment implements Runnable
{
    /**
     * Vibrator timing pattern in milliseconds, alternating wait and vibrate: no delay, 70 on, 10
     * off, 40 on. vibrate2 plays it once by passing -1 as the repeat index.
     */
    static final long[] VIBRATE_PATTERN = {0, 70, 10, 40};
    /**
     * onPhotoClick ignores taps while this is false. handleCapturedPhoto clears it, and
     * switchToBack or a failed decode sets it again.
     */
    volatile boolean photoEnabled = true;
    volatile boolean dialogShown = false;
    /**
     * True while the front side is being captured. It selects the detector type (0 front, 1 back)
     * in initOcrSdk and startSideDetection, and which image resetLicenceImage flips. It is also
     * passed to the LogManager entries that take a side.
     */
    boolean isFront = true;
    View detectingLayout;
    private TextView frontBackTips;
    private TextView takeCardTips;
    /**
     * animating is true while a flip runs; resetLicenceImage then sets pendingAnimation instead of
     * starting a second flip over it.
     */
    boolean pendingAnimation = false;
    boolean animating = false;
    private View bottomLayout;
    private ObjectAnimator rotateAnimator;
    /**
     * Lets storeFrame report the detection stage to the listener only on the first preview frame.
     */
    private boolean firstFrame = true;
    /**
     * Chooses the wait before a timeout message in run: 3000 ms while true, and 4500 ms once a
     * timeout has fired or startSideDetection has run.
     */
    private boolean firstStage = true;
    /**
     * Loop condition of run; volatile so the write in onDestroy is seen by the detection thread
     * and ends it.
     */
    private volatile boolean running = false;
    View floatLayout;
    /**
     * Start of the current timing window in run, in epoch milliseconds. A value of 0 means no
     * window has started, so the next qualifying frame starts one instead of firing.
     */
    private long edgeStartTime;
    private TextView photoButton;
    ImageView floatImage;
    ImageView frontImage;
    /**
     * Gate for triggerAutoFocus; focus is requested only while this is true.
     */
    volatile boolean continuousFocus;
    private int cameraOrientation;
    /**
     * Time of the last autofocus request; triggerAutoFocus waits more than 2000 ms between
     * requests.
     */
    private long lastFocusTime3;

    /**
     * Message codes for handler. run sends MSG_FRAME_DONE after each processed frame when a
     * listener exists, and MSG_MANUAL_TIMEOUT or MSG_EDGE_TIMEOUT when a timing window expires.
     */
    private final int MSG_PREVIEW_START = 98;
    private final int MSG_FRAME_DONE = 97;
    private final int MSG_MANUAL_TIMEOUT = 96;
    private final int MSG_FOCUS_TIMEOUT = 95;
    private final int MSG_EDGE_TIMEOUT = 91;
    ImageView backImage;
    private View frontLayout;
    private View backLayout;
    private CheckBox agreeCheckBox;
    DetectionInfo detectionInfo;
    Bitmap frontBitmap;
    Bitmap backBitmap;
    private int displayRotation;
    /**
     * Vertical centre of the detector frame, mapped by clampFocusCoord into the camera's
     * -1000..1000 area space; triggerAutoFocus builds its focus rectangle around it.
     */
    private int focusCenter;
    /**
     * Passed to OCRDrive.getFrame and reported to the listener; storeFrame sets it to 1 on the
     * first frame.
     */
    private int detectType = 1;
    /**
     * True between initOcrSdk and a release; both release paths call ocrDrive.release only when it
     * is set.
     */
    public boolean sdkInited = false;
    Handler handler;
    DriveLicenseOcrController controller;
    boolean frontCaptured = false;
    boolean backCaptured = false;
    /**
     * Set once a photo is handled by hand; the timeout log then records type manual instead of
     * ocr.
     */
    boolean manualMode = false;
    /**
     * Blocks repeat taps in onPhotoClick; onResume and an accepted agreement clear it.
     */
    private boolean navigating = false;
    private View demoView;
    View tipsLayout;
    TextView longTimeTip;
    FrameLayout previewContainer;
    TextView toolbarRightText;
    SurfaceView previewSurface;
    CameraOverlayView overlayView;
    Camera camera;
    /**
     * 预览区域的长宽
     */
    private com.lorritor.util.PreviewSize previewSizeHolder;
    ImageButton helpButton;
    /**
     * Loaded in onCreate from the stored CAMERA_SIZE_CONFIG string, with -1 as the default when
     * nothing is stored.
     */
    int cameraSizeConfig = -1;
    /**
     * frameCount rises with each stored frame, and lastProcessedFrame records the count last taken
     * by run. run therefore works only when a newer frame exists, and skips any frames that
     * arrived while it was busy.
     */
    private int frameCount = 0;
    private int lastProcessedFrame = 0;
    /**
     * Only the first setupCamera call also asks for READ_PHONE_STATE; this counter switches later
     * calls to the shorter list.
     */
    private int permissionRequestCount = 0;
    long lastEventTime = 0L;
    private final String CAMERA_SIZE_CONFIG_KEY = "CAMERA_SIZE_CONFIG";
    /**
     * frameLock guards pendingFrame between storeFrame and run. detectorLock is static, matching
     * the static ocrDrive, and keeps onDestroy from releasing the detector while run is inside
     * cardDet.
     */
    private final Object frameLock = new Object();
    private static final Object detectorLock = new Object();
    /**
     * pendingFrame holds the latest frame written by storeFrame, and frameCopy is run's own copy.
     * Each is allocated once, sized to the first frame it holds.
     */
    private byte[] pendingFrame;
    private byte[] frameCopy;

    /**
     * openCamera treats its first failure as a permission problem and any later failure as fatal.
     */
    private boolean firstCameraError = true;

    OCRDriveComponent component;
    private AlertDialog dialog;
    /**
     * Shared by every instance of this fragment. initDetector releases any detector left by an
     * earlier instance before creating its own, and onDestroy clears it.
     */
    private static OCRDrive ocrDrive;
    static final String LOG_TAG = OCRDriveFragment.class.getSimpleName();

    /**
     * Stores the component in the arguments bundle under the key component, where onCreate reads
     * it back; arguments must be set before the fragment is created.
     */
    public static OCRDriveFragment newInstance(OCRDriveComponent component) {
        OCRDriveFragment fragment = new OCRDriveFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("component", component);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the controller, loads the stored size config and starts the config query. It then
     * starts the detection thread before the handler exists; run reads handler only after
     * processing a frame and leaves its loop if it finds it null. Integer.valueOf throws if the
     * stored value is not a whole number.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.component = getArguments().getParcelable("component");
        this.controller = new DriveLicenseOcrController(controllerCallback, activity, component);
        String configStr = com.lorritor.util.CameraHelper.getString(activity, CAMERA_SIZE_CONFIG_KEY, String.valueOf(cameraSizeConfig));
        cameraSizeConfig = Integer.valueOf(configStr);
        controller.startConfigQuery();

        initDetector();
        initHandler();
    }

    /**
     * bindViews must run before setupPreview, which uses the views it finds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.udcredit_fragment_ocr_drive, container, false);
        bindViews(v);
        setupPreview();
        return v;
    }

    /**
     * Lets the toolbar fit system windows and asks for insets again so that takes effect. The
     * rotate animator is built here because helpButton is bound only in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view, getResources().getString(R.string.super_ocr_drive_title));
        View header = view.findViewById(R.id.udcredit_toolbar_ocr_drive);
        header.setFitsSystemWindows(true);
        androidx.core.view.ViewCompat.requestApplyInsets(header);
        initRotateAnimation();
    }

    /**
     * Spins helpButton a full turn every 800 ms at constant speed, repeating without end until
     * stopHelpAnimation.
     */
    private void initRotateAnimation() {
        rotateAnimator = ObjectAnimator.ofFloat(helpButton, "rotation", 0f, 360f);
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Swaps the help icon and starts spinning; an animator already running is left alone.
     */
    public void startHelpAnimation() {
        helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help_a);
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    /**
     * end jumps the animator to its final value, then cancel stops it. The icon returns to its
     * idle image even when no animation ran.
     */
    public void stopHelpAnimation() {
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.end();
            rotateAnimator.cancel();
        }
        helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help);
    }

    /**
     * Clears navigating so the photo button works again after returning from another screen, and
     * stops the help spinner.
     */
    @Override
    public void onResume() {
        super.onResume();
        navigating = false;
        stopHelpAnimation();
    }

    /**
     * Order matters. running is cleared first so run ends. The detector then loses its listener
     * and is released under detectorLock, so it cannot be released in the middle of cardDet. Last,
     * the handler is emptied and nulled, which run checks before posting.
     */
    @Override
    public void onDestroy()
    {
        com.lorritor.util.ToastUtil.cancel();
        com.lorritor.log.LogManager.addLog(com.lorritor.log.LogBuilder.buildBody(
                "finish", com.lorritor.log.LogLevel.INFO, "msg", "finish"), isFront);
        com.lorritor.log.LogManager.commitOcrLogs();
        running = false;
        synchronized (detectorLock) {
            if (ocrDrive != null) {
                ocrDrive.setOcrDetListener(null);
                if (sdkInited) {
                    ocrDrive.release();
                    sdkInited = false;
                }
                ocrDrive = null;
            }
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        controller.invalidateRequest();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void run() {
        while (running) {
            if (lastProcessedFrame < frameCount && pendingFrame != null) {
                synchronized (frameLock) {
                    // Copying under frameLock keeps storeFrame from overwriting pendingFrame
                    // mid-copy. Marking lastProcessedFrame here means that, of the frames stored
                    // during detection, only the newest is used.
                    if (pendingFrame != null && pendingFrame.length > 0) {
                        if (frameCopy == null) {
                            frameCopy = new byte[pendingFrame.length];
                        }
                        System.arraycopy(pendingFrame, 0, frameCopy, 0, pendingFrame.length);
                    }
                    lastProcessedFrame = frameCount;
                }
                boolean hasCard;
                synchronized (detectorLock) {
                    // Reading the static detector inside the lock, and breaking on null, ends the
                    // thread once onDestroy or initDetector has cleared it.
                    OCRDrive detector = ocrDrive;
                    if (detector == null) {
                        break;
                    }
                    // A camera mounted at 270 degrees gets its frame turned 180 degrees before
                    // detection; other orientations go in unchanged. cardDet fills detectionInfo
                    // and returns whether a card was found.
                    byte[] previewData = cameraOrientation == 270 ? rotateYuv(frameCopy, previewWidth, previewHeight) : frameCopy;
                    hasCard = detector.cardDet(previewData, previewWidth, previewHeight, detectionInfo, 29.5f);
                }
                // A local copy is used because onDestroy sets the handler field to null on another
                // thread.
                Handler frameHandler = handler;
                if (frameHandler == null) {
                    break;
                }
                if (listener != null) {
                    frameHandler.sendEmptyMessage(MSG_FRAME_DONE);
                }
                // Logs, once, how many of the four edges were seen; for example, top and left
                // alone give the count 2.
                if (detectionInfo.topEdge || detectionInfo.bottomEdge || detectionInfo.rightEdge
                        || detectionInfo.leftEdge) {
                    int c = 0;
                    if (detectionInfo.topEdge) c++;
                    if (detectionInfo.bottomEdge) c++;
                    if (detectionInfo.rightEdge) c++;
                    if (detectionInfo.leftEdge) c++;
                    com.lorritor.log.LogManager.addLogOnce(com.lorritor.log.LogBuilder.buildBody("hasEdge",
                            com.lorritor.log.LogLevel.INFO, "count", "" + c), true, isFront);
                }
                // Once all edges are found, a timing window decides whether to ask for help.
                // Normal light (lightType 1) only logs. Poor light or a focus need fires
                // MSG_MANUAL_TIMEOUT; otherwise a frame with no card fires MSG_EDGE_TIMEOUT. Each
                // fires waitTime after edgeStartTime. Example: in the first stage with
                // edgeStartTime 10000, a dark frame at 13000 fires and restarts the window at
                // 13000 with the 4500 ms wait.
                if (detectionInfo.detected()) {
                    com.lorritor.log.LogManager.addLogOnce(com.lorritor.log.LogBuilder.buildBody("allEdge",
                            com.lorritor.log.LogLevel.INFO, "msg", "allEdge"), true, isFront);
                    com.lorritor.log.LogManager.commitOcrLogs();
                    long waitTime = firstStage ? 3000 : 4500;
                    if (detectionInfo.lightType == 1) {
                        com.lorritor.util.LogUtil2.debug("亮度正常");
                    } else if (detectionInfo.lightType == -1 ||
                            detectionInfo.isNeedFocus) {
                        if (edgeStartTime != 0 && (System.currentTimeMillis() - edgeStartTime >= waitTime)) {
                            firstStage = false;
                            edgeStartTime = System.currentTimeMillis();
                            frameHandler.sendEmptyMessage(MSG_MANUAL_TIMEOUT);
                        } else if (edgeStartTime == 0) {
                            edgeStartTime = System.currentTimeMillis();
                        }
                    } else if (!hasCard) {
                        if (edgeStartTime != 0) {
                            if (System.currentTimeMillis() - edgeStartTime >= waitTime) {
                                firstStage = false;
                                edgeStartTime = System.currentTimeMillis();
                                frameHandler.sendEmptyMessage(MSG_EDGE_TIMEOUT);
                            }
                        } else {
                            edgeStartTime = System.currentTimeMillis();
                        }
                    }
                }
                // Focus requests come from this thread; triggerAutoFocus throttles them to one per
                // 2000 ms.
                if (detectionInfo.isNeedFocus) {
                    triggerAutoFocus();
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
    /**
     * Turns a frame by 180 degrees. The frame is width*height luma bytes followed by half as many
     * bytes of interleaved two-byte chroma pairs. Luma bytes are copied in reverse order, and
     * chroma pairs are reversed while each pair keeps its byte order. With width 4 and height 2
     * the result has 12 bytes: dst[0] is src[7], dst[7] is src[0], dst[8..9] are src[10..11] and
     * dst[10..11] are src[8..9]. Each call allocates a new array.
     */
    private static byte[] rotateYuv(byte[] src, int srcWidth, int srcHeight) {
        byte[] dst = new byte[srcWidth * srcHeight * 3 / 2];

        int startPos = srcWidth * srcHeight - 1;
        int cameraPos = 0;

        while (startPos >= 0) {
            dst[cameraPos++] = src[startPos--];
        }

        startPos = srcWidth * srcHeight * 3 / 2 - 1;
        cameraPos = srcWidth * srcHeight;

        while (startPos >= srcWidth * srcHeight) {
            dst[cameraPos++] = src[startPos - 1];
            dst[cameraPos++] = src[startPos];
            startPos -= 2;
        }

        return dst;
    }

    /**
     * FragmentMessageHandler is built with this fragment; run and the camera code post their
     * message codes to it.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new FragmentMessageHandler(this);
    }
    /**
     * 初始化检测器
     */
    private void initDetector() {
        if (ocrDrive != null) {
            if (sdkInited) {
                ocrDrive.release();
                sdkInited = false;
            }
            ocrDrive = null;
        }
        displayRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        ocrDrive = new OCRDrive();
        detectionInfo = new DetectionInfo();
        running = true;
        new Thread(this).start();
        com.lorritor.log.LogManager.addLogAndCommit(com.lorritor.log.LogBuilder.buildBody("init",
                com.lorritor.log.LogLevel.INFO, "msg", "into"), 1, isFront);
    }

    private void bindViews(View view) {
        previewContainer = view.findViewById(R.id.udcredit_preview_drive);
        frontBackTips = view.findViewById(R.id.udcredit_tv_front_back_tips_drive);
        takeCardTips = view.findViewById(R.id.udcredit_tv_take_card_tips_drive);
        frontLayout = view.findViewById(R.id.udcredit_layout_front_drive);
        backLayout = view.findViewById(R.id.udcredit_layout_back_drive);
        frontImage = view.findViewById(R.id.udcredit_image_front_drive);
        tipsLayout = view.findViewById(R.id.udcredit_layout_tips_drive);
        detectingLayout = view.findViewById(R.id.udcredit_layout_detecting_drive);
        bottomLayout = view.findViewById(R.id.udcredit_layout_bottom_drive);
        floatLayout = view.findViewById(R.id.udcredit_layout_float_drive);
        longTimeTip = view.findViewById(R.id.udcredit_tv_tip_long_time_drive);
        floatImage = view.findViewById(R.id.udcredit_image_float_drive);
        backImage = view.findViewById(R.id.udcredit_image_back_drive);
        demoView = view.findViewById(R.id.udcredit_tv_demo_drive);
        toolbarRightText = view.findViewById(R.id.udcredit_toolbar_tv_right);
        agreeCheckBox = view.findViewById(R.id.udcredit_agree_check_box);
        helpButton = view.findViewById(R.id.udcredit_toolbar_ib_right);
        helpButton.setVisibility(View.VISIBLE);
        // Hardware layer for the spinning icon; onDestroyView resets it to none.
        helpButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        helpButton.setOnClickListener(new HelpClickListener(this));
        photoButton = view.findViewById(R.id.udcredit_photo_btn_drive);
        photoButton.setOnClickListener(new PhotoClickListener(this));
        int linkColor = ContextCompat.getColor(getActivity(), R.color.ocr_manual_buttonTitleColor);
        String s = getResources().getString(R.string.super_emergency);
        SpannableString ss = new SpannableString(s);
        ForegroundColorSpan colorSpanLink = new ForegroundColorSpan(linkColor);
        // Colours the text after the full-width question mark. If the string has none, indexOf
        // gives -1, the span starts at 0, and all of the text is coloured.
        ss.setSpan(colorSpanLink, s.indexOf("？") + 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        photoButton.setText(ss);
        showAgreement(view);
    }

    /**
     * Appends the current time in milliseconds as a query value, so each call opens a different
     * URL.
     */
    final void showHelpPage() {
        String url = "https://static.service.example/id/idsafeOcrHelpCenter.html?time=" + new Date().getTime();
        startActivity(WebActivity.createIntent(getActivity(), url, getResources().getString(R.string.super_help_title)));
    }

    /**
     * The SurfaceView is added before the overlay, so the overlay draws on top; both fill the
     * container. The manual toolbar entry and the photo button appear only when the component
     * allows manual OCR. Otherwise the button is INVISIBLE and keeps its space.
     */
    private void setupPreview()
    {
        previewSurface = new SurfaceView(getActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        previewSurface.setLayoutParams(lp);
        previewContainer.addView(previewSurface, previewSurface.getLayoutParams());

        overlayView = new CameraOverlayView(getActivity(), null);
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        previewContainer.addView(overlayView);

        previewSurface.getHolder().addCallback(surfaceCallback);
        takeCardTips.setText(getString(R.string.super_take_card, getString(R.string.super_ocr_drive)));
        backLayout.setVisibility(View.VISIBLE);

        if (component.isManualOCR()) {
            activity.setToolbarRight(toolbarRightText, getStringSafe(R.string.super_card_manual), 0,
                    new PhotoClickListener(this));
        } else {
            activity.setToolbarRight(toolbarRightText, "", 0, null);
        }
        photoButton.setVisibility(component.isManualOCR()? View.VISIBLE : View.INVISIBLE);
    }

    final Runnable createHintRunnable() {
        return new ShowTipTask(this);
    }

    /**
     * Re-enables the help button first, even when activity is null and no dialog follows. The
     * dialog cannot be cancelled, so the user must pick rescan or skip. It is kept in dialog for
     * dismissDialog.
     */
    void showTimeoutDialog(String timeoutText) {
        helpButton.setEnabled(true);
        helpButton.setClickable(true);
        if (activity == null) {
            return;
        }
        com.lorritor.log.LogManager.addLog(com.lorritor.log.LogBuilder.buildBody("timeout",
                com.lorritor.log.LogLevel.INFO, "msg", "time_out", "type", manualMode ? "manual" : "ocr"), isFront);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(timeoutText);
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
     * Shows the front photo in the floating layout. ShowFrontResultRunnable is posted to the
     * view's queue rather than run at once.
     */
    final void showFloatPreview() {
        floatLayout.setVisibility(View.VISIBLE);
        floatImage.setImageBitmap(frontBitmap);
        longTimeTip.setVisibility(View.GONE);
        floatLayout.post(new ShowFrontResultRunnable(this));
    }


    /**
     * Shrinks the floating image to the height of view and moves it over frontLayout in 300 ms.
     * The scale is the height ratio, e.g. 100 / 400 = 0.25. Scaling pivots on the centre, so the
     * shift subtracts the half width lost: a 600-wide image loses 600 * 0.75 / 2 = 225.
     * translationY halves the summed heights with integer division before the cast.
     */
    void animateFloatIntoFront(ImageView view) {
        float scale = 1.0f * view.getHeight() / floatImage.getHeight();
        float translationX = frontLayout.getLeft() - floatImage.getLeft() -
                (floatImage.getWidth() * (1 - scale) / 2f);
        float translationY = (float) ((floatLayout.getHeight() + frontLayout.getHeight()) / 2);
        ViewPropertyAnimator animator = floatLayout.animate().translationX(translationX)
                .translationY(translationY)
                .scaleX(scale).scaleY(scale);
        animator.setDuration(300);
        animator.setListener(new FrontThumbnailAnimatorListener(this, view));
        animator.start();
    }

    /**
     * Hides the long-time tip and drops every pending handler message and runnable so no timeout
     * fires later. The controller then finishes with its result.
     */
    final void stopDetection() {
        longTimeTip.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        controller.finishWithResult();
    }

    /**
     * Restarts the timing window now with the longer 4500 ms wait, and points the detector at the
     * current side.
     */
    final void startSideDetection() {
        firstStage = false;
        edgeStartTime = System.currentTimeMillis();
        ocrDrive.setType(isFront ? 0 : 1);
    }

    /**
     * Runs only while the fragment is attached. The dialog cannot be dismissed without pressing
     * OK.
     */
    final void showErrorDialog(String message) {
        if (isAdded()) {
            dialogShown = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle(message);
            builder.setPositiveButton(getStringSafe(R.string.super_ok), new DialogOkListener(this));
            builder.show();
        }
    }

    /**
     * Message code 1 is sent 1500 ms after setup. Any exception releases the camera and is logged.
     * The first failure is reported as a missing camera permission; a later one shows a toast and
     * returns an AUTHORITY_FAILD response to the activity with RESULT_OK.
     */
    void openCamera(SurfaceHolder surfaHolder) {
        try {
            setupCamera(surfaHolder);
            clampFocusCoord(displayRotation);
            handler.sendEmptyMessageDelayed(1, 1500);
        } catch (Exception e) {
            releaseCamera();
            com.lorritor.log.LogManager.addLogAndCommit(com.lorritor.log.LogBuilder.buildBody("cameraError",
                    com.lorritor.log.LogLevel.INFO, "msg", e.getMessage(), "isFirst", String.valueOf(firstCameraError)), 1, isFront);
            e.printStackTrace();
            if (firstCameraError) {
                firstCameraError = false;
                showPermissionDenied(Manifest.permission.CAMERA);
            } else {
                com.lorritor.util.ToastUtil.show(getActivity(),
                        "启动相机失败，请重启手机再试", Toast.LENGTH_SHORT);
                BaseResponse baseResponse = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
                activity.optionBack(Activity.RESULT_OK, baseResponse.toJson());
            }
        }
    }

    /**
     * 创建预览区域
     * @param surfaHolder SurfaceHolder
     * @throws Exception 可能抛异常
     */
    private void setupCamera(SurfaceHolder surfaHolder) throws Exception {
        // Asks for missing permissions with request code 100. When requestIfMissing returns true,
        // setup stops here, and onPermissionGranted later calls openCamera again.
        if (permissionRequestCount == 0) {
            permissionRequestCount = permissionRequestCount + 1;
            if (com.lorritor.util.PermissionUtil.requestIfMissing(this, new String[] {
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            }, 100)) {
                return;
            }
        } else {
            if (com.lorritor.util.PermissionUtil.requestIfMissing(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            }, 100)) {
                return;
            }
        }
        // A camera already open is kept, so repeated calls never open a second one.
        if (camera != null) {
            return;
        }
        surfaHolder.setKeepScreenOn(true);
        Camera.CameraInfo info = new Camera.CameraInfo();
        camera = com.lorritor.util.CameraHelper.openCamera(false, info);

        // Thrown so openCamera's failure handling runs when no camera opened or
        // hasCameraPermission rejects it.
        if (camera == null || !hasCameraPermission(camera)) {
            throw new Exception("no camera");
        }
        //设置预览载体
        camera.setPreviewDisplay(surfaHolder);

        //设置预览方向
        int correction = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                correction = 0;
                break;
            case Surface.ROTATION_90:
                correction = 90;
                break;
            case Surface.ROTATION_180:
                correction = 180;
                break;
            case Surface.ROTATION_270:
                correction = 270;
                break;
        }

        // Adding 360 keeps the result non-negative. For example, sensor orientation 90 with
        // correction 0 gives 90, and with correction 180 gives (90 - 180 + 360) % 360 = 270.
        int displayOrientation = (info.orientation - correction + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);

        Camera.Parameters params = camera.getParameters();
        // Prefers a 4:3 size and falls back to the camera's current size when there is none.
        Camera.Size size = chooseOptimalPreviewSize(params);
        if (size == null) {
            size = params.getPreviewSize();
        }
        params.setPreviewSize(size.width, size.height);
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        //设置白平衡
        params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        params.setZoom(0);
        camera.setParameters(params);
        // These sizes are read by the detection thread, clampFocusCoord and triggerAutoFocus.
        // cameraOrientation decides in run whether frames are rotated.
        previewWidth = size.width;
        previewHeight = size.height;
        previewSizeHolder = new com.lorritor.util.PreviewSize(previewWidth, previewHeight);
        cameraOrientation = info.orientation;
        camera.setPreviewCallback(previewCallback);
        Camera.Parameters params2 = camera.getParameters();
        int previewFormat = params2.getPreviewFormat();
        int bitsPerPixel = ImageFormat.getBitsPerPixel(previewFormat);
        // bitsPerPixel/8 is integer division: for a 12-bit format it is 1, so a 1280x960 preview
        // gets 1280*960*3 = 3686400 bytes.
        byte[] buffer = new byte[size.width*size.height*(bitsPerPixel/8)*3];
        camera.setParameters(params2);
        camera.addCallbackBuffer(buffer);
        // The detector is initialised and given its listener before startPreview, so it is ready
        // before preview starts.
        initOcrSdk();
        camera.startPreview();
    }

    /**
     * Initialises the shared detector, attaches ocrListener and sets the side type, 0 for front
     * and 1 for back. sdkInited marks that a release is now needed.
     */
    void initOcrSdk() {
        ocrDrive.init(getActivity());
        ocrDrive.setOcrDetListener(ocrListener);
        ocrDrive.setType(isFront?0:1);
        sdkInited = true;
    }

    void clampFocusCoord(int displayRotation) {
        // Does nothing until setupCamera has recorded a preview size.
        if (previewSizeHolder == null) {
            return;
        }
        ViewGroup.LayoutParams params = previewSurface.getLayoutParams();
        int viewWidth = previewSurface.getWidth();
        // Resizes the surface to keep the preview's aspect: a 1080-wide view over a 1280x960
        // preview becomes 1080 * 960 / 1280 = 810 high.
        int viewHeight = viewWidth * previewSizeHolder.height / previewSizeHolder.width;
        ((FrameLayout.LayoutParams) params).height = viewHeight;
        previewSurface.setLayoutParams(params);
        if (overlayView != null) {
            // The detection region covers three quarters of the preview height: 960 gives 720, so
            // setRoi gets 0, 0, 960, 720.
            int height = previewHeight * 3 / 4;
            //设置ROI比例
            ocrDrive.setRoi(0, 0, previewHeight, height);
            // With viewHeight 810 and previewWidth 1280, the 720 maps to 720 * 810 / 1280 = 455.
            // The demo view's top margin is reduced by that value minus the bottom layout's top.
            int y = (height * viewHeight / previewWidth) - bottomLayout.getTop();
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) demoView.getLayoutParams();
            params1.topMargin = params1.topMargin - y;
            demoView.setLayoutParams(params1);
            //设置识别区域
            overlayView.setCameraPreviewRect(new Rect(previewSurface.getLeft(), previewSurface.getTop(),
                    previewSurface.getRight(), previewSurface.getBottom()));
            Rect frame = new Rect();
            // getFrame fills frame from the view and preview sizes and detectType. focusCenter
            // maps its vertical centre into -1000..1000, so centre 405 in an 810-high view gives
            // 0.
            ocrDrive.getFrame(viewHeight, previewSurface.getWidth(), previewWidth, previewHeight, detectType, frame);
            focusCenter = (frame.centerY() * 2000 / viewHeight) - 1000;

            overlayView.setFrame(frame, displayRotation);
        }
        //开始预览
        camera.startPreview();

    }

    private Rect focusRect;

    /**
     * Runs at most once per 2000 ms and only while continuousFocus is set. It cancels any running
     * focus and sets one focus area with weight 800. It then switches to FOCUS_MODE_AUTO and calls
     * autoFocus with autoFocusCallback3. Camera errors are caught and printed, so a failed request
     * is skipped.
     */
    public void triggerAutoFocus() {
        if (camera == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if(continuousFocus && currentTime - lastFocusTime3 > 2000) {
            try {
                // Updated before the camera calls, so a failing request still waits the full
                // interval before the next try.
                lastFocusTime3 = currentTime;
                camera.cancelAutoFocus();
                //设置自动对焦
                Camera.Parameters params = camera.getParameters();
                //获取当前预览窗口的中心点
                float mPreviewSizeCenterX = previewWidth / 2;
                float mPreviewSizeCenterY = previewHeight / 2;
                //设置聚焦区域的宽和高
                int FOCUS_AREA_SIZE = 50;
                //定义聚焦矩形
                int left = clampFocus((int) mPreviewSizeCenterX - FOCUS_AREA_SIZE);
                int right = clampFocus(left + FOCUS_AREA_SIZE * 2);
                int top = clampFocus((int) mPreviewSizeCenterY - FOCUS_AREA_SIZE);
                int mTop = clampFocus(top + FOCUS_AREA_SIZE * 2);
                Rect FocusRect = new Rect(left, top, right, mTop);
                //将Rect对象转换为Aera对象,并添加到Areas队列中
                if (focusRect == null) {
                    // Built once and reused. Its horizontal span is focusCenter plus or minus 100,
                    // clamped, and its vertical span is fixed at -100..100; for focusCenter 0 it
                    // is (-100, -100, 100, 100).
                    focusRect = new Rect();
                    focusRect.left = clampFocus((focusCenter - 100));
                    focusRect.top = -100;
                    focusRect.right = clampFocus((focusCenter + 100));
                    focusRect.bottom = 100;
                }
                // Focus areas are set only when the camera supports at least one.
                if (params.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> areaList = new ArrayList<>();
                    areaList.add(new Camera.Area(focusRect, 800));
                    params.setFocusAreas(areaList);
                }
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(params);
                camera.autoFocus(autoFocusCallback3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clamps to -1000..1000, the coordinate range Camera.Area accepts: 1200 becomes 1000 and -1500
     * becomes -1000.
     */
    private int clampFocus(int focus) {
        if (focus > 1000) {
            return 1000;
        }
        if (focus < -1000) {
            return -1000;
        }
        return focus;
    }
    /**
     * 释放相机
     */
    void releaseCamera() {
        // autoFocus(null) has its own try, so a failure there does not skip the release. The
        // preview callback is cleared before stopPreview. The finally block nulls camera even if
        // release throws, so setupCamera will open a new one.
        try {
            if (camera != null) {
                try {
                    camera.autoFocus(null);
                } catch (Exception e) {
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
     * Returns the first 4:3 size in the order set by PreviewSizeComparator. For example, 1280x960
     * matches because 1280*3 == 960*4. Returns null when no size is 4:3; setupCamera then keeps
     * the camera's current size.
     */
    protected Camera.Size chooseOptimalPreviewSize(Camera.Parameters params) {
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        Collections.sort(sizes, new PreviewSizeComparator(this));
        for (Camera.Size option : sizes) {
            // 获取长宽比为4:3的最优尺寸
            if (option.width * 3 == option.height * 4) {
                return option;
            }
        }
        return null;
    }

    /**
     * Re-enables the help button and posts DelayedTipRunnable with a 1 ms delay instead of running
     * it at once.
     */
    void postDelayedTip(final String tip) {
        helpButton.setEnabled(true);
        helpButton.setClickable(true);
        longTimeTip.postDelayed(new DelayedTipRunnable(this, tip), 1L);
    }

    void showLongTimeTipLater() {
        // Schedules LongTimeTipRunnable 10000 ms later on longTimeTip's queue.
        longTimeTip.postDelayed(new LongTimeTipRunnable(this), 10000L);
    }

    private void showSecondScanTip() {
        frontBackTips.setText(getStringSafe(R.string.super_ocr_drive_second_scanner));
    }

    @Override
    public void onPermissionGranted() {
        // Reopens the camera on the preview surface's holder once permissions are granted.
        openCamera(previewSurface.getHolder());
    }

    /**
     * Plays VIBRATE_PATTERN once; any error from the service is printed and ignored.
     */
    final void vibrate2() {
        try {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_PATTERN, -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Views drop their bitmaps before the bitmaps are recycled, so no ImageView holds a
        // recycled one. Each reference is nulled after recycling, so a second pass skips it.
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

    /**
     * Handed to CameraPortraitActivity through its static setter in onPhotoClick.
     */
    private OnCameraPortraitCallback portraitCallback = new PortraitCaptureCallback(this);

    /**
     * Field initialisers run before onCreate, so this exists when the controller is built there.
     */
    private DriveLicenseOcrController.DriveOcrCallback controllerCallback = new CaptureStateListener(this);

    /**
     * Ignored while a photo is being handled or navigating is set. navigating is set before the
     * agreement check, so a tap without the box ticked shows the toast and leaves navigating true
     * until onResume or an accepted agreement. With agreement, the preview camera is released
     * before CameraPortraitActivity is started with request code 99, the side and its titles.
     */
    final void onPhotoClick() {
        if (!photoEnabled || navigating) {
            return;
        }
        navigating = true;

        if (getView() != null) {
            CheckBox checkBox = getView().findViewById(R.id.udcredit_agree_check_box);
            if (checkBox != null && checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked()) {
                releaseCamera();
                CameraPortraitActivity.setCallback(portraitCallback);
                Intent intent = new Intent(getActivity(), CameraPortraitActivity.class);
                intent.putExtra("isFront", isFront);
                intent.putExtra("camera_component", 10);
                intent.putExtra("camera_sub_title", getResources().getString(R.string.super_drive_photo_tip));
                intent.putExtra("camera_title", isFront ? getResources().getString(R.string.super_drive_front) : getResources().getString(R.string.super_drive_back));
                startActivityForResult(intent, 99);
            } else {
                com.lorritor.util.ToastUtil.show(activity, getStringSafe(R.string.super_no_agree), Toast.LENGTH_SHORT);
            }

        }
    }

    /**
     * Decodes the bytes, locks out further photos, marks manual mode and sends the side to the
     * controller. An exception is printed and re-enables the photo button.
     */
    void handleCapturedPhoto(byte[] data) {
        try {
            Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
            photoEnabled = false;
            manualMode = true;
            com.lorritor.log.LogManager.addManualLog(com.lorritor.log.LogBuilder.buildBody("manual_" + (isFront ? "front" : "back"),
                    com.lorritor.log.LogLevel.INFO, "isFront", String.valueOf(isFront)), 0);
            if (isFront) {
                // Decoded a second time, so frontBitmap, shown in frontImage, is a different
                // bitmap from bm, which goes to the controller.
                frontBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                FaceUtil.init(getActivity());
                int imgWidth = bm.getWidth();
                int imgHeight = bm.getHeight();
                com.lorritor.util.LogUtil2.debug(LOG_TAG, "width " + imgWidth + " height " + imgHeight);
                // The face is searched only in the right half: a 1000x600 image gives the
                // rectangle 500, 0, 1000, 600.
                Rect rect = new android.graphics.Rect(imgWidth / 2, 0, imgWidth, imgHeight);
                Bitmap rectFace = FaceUtil.findFaceInBitmap1(bm, rect);
                //识别的人脸不为空进行验证
                if (rectFace != null) {
                    // A found face is checked by searching again inside it; if that second search
                    // finds nothing, the face is discarded.
                    Bitmap validRectFace = FaceUtil.findFaceInBitmap1(rectFace,
                            new Rect(0, 0, rectFace.getWidth(), rectFace.getHeight()));
                    com.lorritor.log.LogManager.addManualLog(com.lorritor.log.LogBuilder.buildBody("noHead_front",
                            com.lorritor.log.LogLevel.INFO, "msg", "noHead","times","2"), 0);
                    if (validRectFace == null){
                        rectFace = null;
                    }
                }
                //未找到人脸时旋转180度再找
                if (rectFace == null) {
                    rectFace = FaceUtil.findFaceInBitmap1(bm,180, rect);
                }
                // The result of the rotated search gets the same second check.
                if (rectFace != null) {
                    Bitmap validRectFace = FaceUtil.findFaceInBitmap1(rectFace,
                            new Rect(0, 0, rectFace.getWidth(), rectFace.getHeight()));
                    com.lorritor.log.LogManager.addManualLog(com.lorritor.log.LogBuilder.buildBody("noHead_front",
                            com.lorritor.log.LogLevel.INFO, "msg", "noHead","times","2"), 0);
                    if (validRectFace == null){
                        rectFace = null;
                    }
                }
                if (rectFace == null) {
                    com.lorritor.log.LogManager.addManualLog(com.lorritor.log.LogBuilder.buildBody("noHead_front",
                            com.lorritor.log.LogLevel.INFO, "msg", "noHead"), 0);
                    // With no confirmed face, the whole photo is passed as the face image.
                    rectFace = bm;
                }
                hideAgreement();
                frontImage.setImageBitmap(frontBitmap);
                longTimeTip.setVisibility(View.GONE);
                controller.recognizeFront(bm, rectFace);
            } else {
                // Recycles the previous back bitmap unless it is already recycled; bm itself is
                // then kept and shown.
                if (backBitmap != null && !backBitmap.isRecycled()) {
                    backBitmap.recycle();
                }
                backBitmap = bm;
                backImage.setImageBitmap(backBitmap);

                longTimeTip.setVisibility(View.GONE);
                isFront = false;
                controller.recognizeBack(bm);
            }
        } catch (Exception e) {
            e.printStackTrace();
            photoEnabled = true;
        }
    }

    /**
     * storeFrame reports the stage to it, and run posts MSG_FRAME_DONE only when it is non-null.
     */
    DetectionListener listener = new OverlayDetectionListener(this);

    /**
     * Attached to the detector in initOcrSdk.
     */
    OCRDrive.OcrDetListener ocrListener = new OcrDetListenerImpl(this);

    @Override
    public void onAgreementResult(boolean agree) {
        agreeCheckBox.setChecked(agree);
        if (agree) {
            navigating = false;
            takeCardTips.setVisibility(View.VISIBLE);
            if (isFront) {
                frontBackTips.setText(R.string.super_ocr_drive_first_scanner);
            } else {
                showSecondScanTip();
            }
            previewSurface.setVisibility(View.VISIBLE);
        } else {
            takeCardTips.setVisibility(View.GONE);
            frontBackTips.setText(R.string.super_no_agree);
            if (detectionInfo != null) {
                detectionInfo = new DetectionInfo();
                overlayView.setDetectionInfo(detectionInfo);
            }
            previewSurface.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Flips the current side's thumbnail back to its sample image. If a flip is already running,
     * the request is only recorded in pendingAnimation.
     */
    final void resetLicenceImage() {
        if (animating) {
            pendingAnimation = true;
            return;
        }

        ImageView imageView;
        int resetImgId;
        if (isFront) {
            imageView = frontImage;
            resetImgId = R.drawable.udcredit_img_drive_licence_front;

        } else {
            imageView = backImage;
            resetImgId = R.drawable.udcredit_img_drive_licence_back;
        }

        imageView.setImageDrawable(null);
        animateFlipAndReset(imageView, resetImgId);
    }

    private void animateFlipAndReset(ImageView view, int id) {
        final float centerX = view.getWidth() / 2f;
        final float centerY = view.getHeight() / 2f;
        // Set before the flip starts, so resetLicenceImage queues a request instead of
        // overlapping.
        animating = true;
        // This animates the first half of the flip, 0 to 90 degrees about the Y axis, leaving the
        // image edge-on. FlipAnimListener receives the resource id and the centre for the
        // next step.
        Animation animation = new com.lorritor.util.Rotate3dAnimation(0, 90,
                centerX, centerY, 0f, com.lorritor.util.Rotate3dAnimation.Y_AXIS, false);
        animation.setDuration(300);
        animation.setAnimationListener(new FlipAnimListener(this, view, id, centerX, centerY));
        view.startAnimation(animation);
    }

    /**
     * Same motion as animateFloatIntoFront, but aimed at backLayout's left edge; the vertical
     * shift still uses frontLayout's height.
     */
    void animateFloatIntoBack(ImageView view) {
        float scale = 1.0f * view.getHeight() / floatImage.getHeight();
        float translationX = backLayout.getLeft() - floatImage.getLeft() -
                (floatImage.getWidth() * (1 - scale) / 2f);
        float translationY = (float) ((floatLayout.getHeight() + frontLayout.getHeight()) / 2);
        ViewPropertyAnimator animator = floatLayout.animate().translationX(translationX)
                .translationY(translationY)
                .scaleX(scale).scaleY(scale);
        animator.setDuration(300);
        animator.setListener(new BackThumbnailAnimatorListener(this, view));
        animator.start();
    }

    /**
     * Moves to the back side. Photos are allowed again, the detector type and timing window
     * restart, the long-time tip is rescheduled and message code 1 is sent after 1000 ms. The
     * front's logs are committed before the back's init entry, which carries the new isFront.
     */
    final void switchToBack() {
        isFront = false;
        photoEnabled = true;
        startSideDetection();
        showLongTimeTipLater();
        showSecondScanTip();
        handler.sendEmptyMessageDelayed(1, 1000);
        com.lorritor.log.LogManager.commitOcrLogs();
        com.lorritor.log.LogManager.addLogAndCommit(com.lorritor.log.LogBuilder.buildBody("init",
                com.lorritor.log.LogLevel.INFO, "msg", "into"), 1, isFront);
    }

    /**
     * Puts the back photo in the floating layout and posts ShowBackResultRunnable to the view's
     * queue.
     */
    final void showBackPreview() {
        floatImage.setImageBitmap(backBitmap);
        floatLayout.setVisibility(View.VISIBLE);
        longTimeTip.setVisibility(View.GONE);
        isFront = false;
        floatLayout.post(new ShowBackResultRunnable(this));
    }

    Camera.AutoFocusCallback autoFocusCallback3 = new AutoFocusListener(this);

    private Camera.PreviewCallback previewCallback = new FramePreviewCallback(this);

    /**
     * pendingFrame is allocated on the first frame only, so later frames must not be longer, or
     * arraycopy throws. frameCount is raised outside the lock, before the copy.
     */
    void storeFrame(byte[] data) {
        frameCount++;
        if (firstFrame) {
            firstFrame = false;
            detectType = 1;
            if (listener != null) {
                listener.onStageChanged(detectType);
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
     * Same as stopDetection, but also hides the preview surface.
     */
    final void stopDetectionAndHide() {
        longTimeTip.setVisibility(View.GONE);
        previewSurface.setVisibility(View.INVISIBLE);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        controller.finishWithResult();
    }

    private SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);

    /**
     * storeFrame calls onStageChanged with detectType on the first frame; the other two methods
     * take a DetectionInfo.
     */
    interface DetectionListener {
        void onStageChanged(int stage);

        void onDetectionUpdate(DetectionInfo info);

        void onDetectionResult(DetectionInfo info);
    }

}
