/*
 * Runs a bank-card scanning screen. The camera callback copies each preview frame into a shared
 * buffer; a background thread started in onCreate copies it out under frameLock, rotates it when
 * the camera is mounted at 270 degrees, and passes it to the static card detector under
 * engineLock. Detection results become handler messages and log entries. Timers kept in
 * lastTriggerTime switch off auto-capture and raise tips when a detected card stays badly lit or
 * unfocused. The camera opens only once permissions are granted, and the engine is initialized
 * before preview starts. onDestroy stops the loop and clears the engine and handler, which also
 * makes the worker thread exit.
 */
package com.lorritor.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lorritor.BankOcrPresenter;
import com.lorritor.R;
import com.lorritor.api.OnCameraPortraitCallback;
import com.lorritor.component.OCRBankComponent;
import com.lorritor.log.LogBuilder;
import com.lorritor.log.LogLevel;
import com.lorritor.log.LogManager;
import com.lorritor.module.BaseResponse;
import com.lorritor.util.CameraHelper;
import com.lorritor.util.LogUtil2;
import com.lorritor.util.PermissionUtil;
import com.lorritor.util.PreviewSize;
import com.lorritor.util.ToastUtil;
import com.garlevel.face.DetectionInfo;
import com.garlevel.face.OCRBank;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OCRBankFragment extends BaseFragment implements Runnable {
    private static final String TAG = OCRBankFragment.class.getSimpleName();

    /**
     * Static, so one detector is shared by every instance of this fragment; any access from the
     * worker thread or onDestroy goes through engineLock, and initOcrEngine releases a previous
     * instance before creating a new one.
     */
    private static OCRBank ocrEngine;
    /**
     * Filled in place by cardDet on the worker thread and read right after for edge, light and
     * focus flags; onAgreementResult replaces it with a fresh object when the agreement is
     * withdrawn.
     */
    DetectionInfo detectionInfo;

    private ObjectAnimator rotateAnimator;
    View detectingLayout;
    FrameLayout previewContainer;

    /**
     * Camera object
     */
    Camera camera;

    /**
     * display rotation
     */
    private int displayRotation;

    /**
     * camera orientation
     */
    private int cameraOrientation;

    private Rect focusRect;
    private TextView frontBackTipsText;

    private TextView takeCardTipsText;
    CameraOverlayView cameraOverlay;

    View tipsLayout;

    private View frontLayout;
    private View backLayout;
    ImageView frontImageView;
    TextView longTimeTipText;
    View floatLayout;
    private View demoView;


    private SurfaceView surfaceView;

    ImageButton helpButton;

    private View bottomLayout;
    private PreviewSize previewSize;
    TextView toolbarRightText;
    ImageView floatImageView;
    private ImageButton flashButton;
    ImageView backImageView;
    private CheckBox agreeCheckBox;

    BankOcrPresenter cameraController;
    private OCRBankComponent component;


    /**
     * Read by the worker and UI threads; onPhotoButtonClick ignores taps while this is false, and
     * onManualPictureTaken clears it.
     */
    volatile boolean scanEnabled = true;
    volatile boolean detecting = false;
    boolean isFront = true;
    private TextView photoButton;

    private boolean flashOn;
    private boolean firstPermissionRequest = true;

    /**
     * Start of the current wait window in milliseconds; 0 means no window is running, so the next
     * bad-light, focus or no-retry detection starts one instead of firing a tip.
     */
    private long lastTriggerTime;

    long startTime = 0L;
    boolean pendingResume = false;

    Handler handler;
    /**
     * Vibrator pattern in milliseconds: no initial delay, vibrate 70, pause 10, vibrate 40.
     */
    static final long[] VIBRATE_PATTERN = {0, 70, 10, 40};
    private boolean paused = false;


    /**
     * frame buffer
     */
    private byte[] pendingFrame;
    /**
     * Worker-only copy of pendingFrame, so detection can run outside frameLock while the camera
     * keeps overwriting pendingFrame.
     */
    private byte[] frameBuffer;


    /**
     * Front image bitmap
     */
    Bitmap frontBitmap;

    /**
     * Reverse image bitmap
     */
    Bitmap backBitmap;
    /**
     * Loaded in onCreate from CameraHelper storage under cameraSizeKey, with "-1" as the default
     * when nothing is stored.
     */
    int cameraSizeConfig = -1;

    @SuppressWarnings("FieldCanBeLocal")
    private final String cameraSizeKey = "CAMERA_SIZE_CONFIG";
    /**
     * Guards pendingFrame between onPreviewFrame and the copy step in run().
     */
    private final Object frameLock = new Object();
    /**
     * Static like ocrEngine, so the release in onDestroy cannot overlap a cardDet call from any
     * instance's worker thread.
     */
    private static final Object engineLock = new Object();

    /**
     * Whether the detection loop keeps running
     */
    private volatile boolean running = false;

    /**
     * When true the worker waits 3000 ms before firing a tip, otherwise 4500 ms; it is switched
     * off after the first tip and by startTimeoutTimer.
     */
    private boolean autoCaptureEnabled = true;
    boolean frontDone = false;
    boolean backDone = false;
    boolean manualMode = false;

    /**
     * Blocks repeated taps on the manual photo button until onResume or an accepted agreement
     * clears it.
     */
    private boolean clickPending = false;
    private boolean firstFrame = true;
    /**
     * State value reported to detectionListener on the first frame, and passed to
     * ocrEngine.getFrame when the detection rectangle is computed.
     */
    private int frameState = 1;


    private final int MSG_REFRESH = 98;
    private final int MSG_SCAN_FRAME = 97;
    private final int MSG_EDGE_TIMEOUT = 96;
    private final int MSG_TIMEOUT = 95;
    private final int MSG_LIGHT_TIP = 91;
    /**
     * Incremented on every preview frame; run() treats processedFrames < frameCount as "a new
     * frame is waiting" and then sets processedFrames to match, so frames that arrive during one
     * detection are collapsed into the latest.
     */
    private volatile int frameCount = 0;
    private int processedFrames = 0;


    public boolean ocrInitialized = false;
    public boolean previewStarted = false;
    OCRBank.OcrDetListener ocrDetListener = new OcrDetResultListener(this);


    private int permissionRequests = 0;

    /**
     * The fragment must be created here, because onCreate reads the component back from these
     * arguments without a null check.
     */
    public static OCRBankFragment newInstance(OCRBankComponent component) {
        OCRBankFragment fragment = new OCRBankFragment();
        Bundle args = new Bundle();
        args.putParcelable("component", component);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        component = arguments.getParcelable("component");
        cameraController = new BankOcrPresenter(cameraListener, activity);
        String value = CameraHelper.getString(activity, cameraSizeKey, cameraSizeConfig + "");
        cameraSizeConfig = Integer.valueOf(value);
        cameraController.startConfigQuery();
        initOcrEngine();
        initHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.udcredit_fragment_ocr_bank, container, false);
        bindViews(rootView);
        initPreview();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view, getResources().getString(R.string.super_ocr_bank_title));
        View udcredit_toolbar_ocr_bank = view.findViewById(R.id.udcredit_toolbar_ocr_bank);
        udcredit_toolbar_ocr_bank.setFitsSystemWindows(true);
        androidx.core.view.ViewCompat.requestApplyInsets(view.findViewById(R.id.udcredit_toolbar_ocr_bank));
        initRotateAnimator();
    }

    /**
     * One full turn of the help icon every 800 ms, restarting forever at constant speed until
     * stopHelpRotation ends it.
     */
    private void initRotateAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(helpButton, "rotation", 0, 360);
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Switches the help icon to its alternate image and starts spinning it; the isRunning check
     * keeps repeated calls from restarting the animation midway.
     */
    public void startHelpRotation() {
        helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help_a);

        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    /**
     * end() snaps the icon to the final frame, then cancel() stops the repeat, and the normal icon
     * is restored even if no animation was running.
     */
    public void stopHelpRotation() {
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.end();
            rotateAnimator.cancel();
        }
        helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help);
    }

    @Override
    public void onResume() {
        super.onResume();
        clickPending = false;
        stopHelpRotation();
    }

    @Override
    public void onDestroy() {
        ToastUtil.cancel();
        LogManager.addLog(LogBuilder.buildBody("finish", LogLevel.INFO,"msg","finish"), isFront);
        LogManager.commitOcrLogs();
        this.running = false;
        synchronized (engineLock) {
            if(ocrEngine != null){
                ocrEngine.setOcrDetListener(null);
                if(ocrInitialized) {
                    ocrEngine.release();
                    ocrInitialized = false;
                }
                ocrEngine = null;
            }
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        cameraController.invalidateRequest();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void run() {
        while (this.running){
            if(processedFrames < frameCount && pendingFrame != null){
                synchronized (frameLock){
                    if(pendingFrame != null && pendingFrame.length > 0){
                        if(frameBuffer == null){
                            frameBuffer = new byte[pendingFrame.length];
                        }
                        System.arraycopy(pendingFrame,0,frameBuffer,0, pendingFrame.length);
                    }
                    processedFrames = frameCount;
                }
                // Checked outside the lock only as a quick exit; the check inside engineLock below
                // is the one that guards cardDet.
                if(ocrEngine == null){
                    return;
                }
                // A sensor orientation of 270 gets the 180-degree flip from rotateNv21; the
                // dimensions stay previewWidth by previewHeight, so the same width and height are
                // passed to cardDet either way.
                byte[] img = cameraOrientation == 270
                        ? rotateNv21(frameBuffer, previewWidth, previewHeight)
                        : frameBuffer;
                boolean shouldRetry;
                synchronized (engineLock){
                    if(ocrEngine == null){
                        return;
                    }
                    // The boolean result decides, in the branch below, whether a detected card
                    // with normal flags starts or fires the light-tip timer.
                    shouldRetry = ocrEngine.cardDet(
                            img, previewWidth, previewHeight,
                            detectionInfo, 29.5f);
                }

                if(handler == null){
                    return;
                }
                if(detectionListener != null) {
                    handler.sendEmptyMessage(MSG_SCAN_FRAME);
                }

                // Counts how many of the four edges were found and logs that count through
                // addLogOnce, so only one such entry is kept per side.
                if(detectionInfo.topEdge || detectionInfo.bottomEdge || detectionInfo.rightEdge || detectionInfo.leftEdge){
                    int hasEdge = 0;
                    if(detectionInfo.topEdge){
                        hasEdge++;
                    }
                    if(detectionInfo.bottomEdge){
                        hasEdge++;
                    }
                    if(detectionInfo.rightEdge){
                        hasEdge++;
                    }
                    if(detectionInfo.leftEdge){
                        hasEdge++;
                    }
                    LogManager.addLogOnce(LogBuilder.buildBody("hasEdge",LogLevel.INFO,"count",hasEdge+""),true,isFront);
                }

                if(detectionInfo.detected()){
                    LogManager.addLogOnce(LogBuilder.buildBody("allEdge",LogLevel.INFO,"msg","allEdge"),true,isFront);
                    LogManager.commitOcrLogs();
                    // Wait window before a tip fires: 3000 ms while auto-capture is on, 4500 ms
                    // afterwards. For example, with auto-capture on, a bad-light detection at t=0
                    // starts the window, one at t=3200 fires MSG_EDGE_TIMEOUT, and the next window
                    // is 4500 ms.
                    long waitTimeout = 4500L;
                    if(autoCaptureEnabled){
                        waitTimeout = 3000L;
                    }
                    if(detectionInfo.lightType == 1){
                        LogUtil2.log("light is normal ");
                    }else if(detectionInfo.lightType == -1 || detectionInfo.isNeedFocus){
                        if(this.lastTriggerTime != 0L && (System.currentTimeMillis() - this.lastTriggerTime) >= waitTimeout){
                            autoCaptureEnabled = false;
                            this.lastTriggerTime = System.currentTimeMillis();
                            handler.sendEmptyMessage(MSG_EDGE_TIMEOUT);
                        }else if(this.lastTriggerTime == 0L){
                            this.lastTriggerTime = System.currentTimeMillis();
                        }
                    }else if(!shouldRetry){
                        if(this.lastTriggerTime == 0L || (System.currentTimeMillis() - this.lastTriggerTime) < waitTimeout){
                            if(this.lastTriggerTime == 0L){
                                this.lastTriggerTime = System.currentTimeMillis();
                            }
                        }else{
                            autoCaptureEnabled = false;
                            this.lastTriggerTime = System.currentTimeMillis();
                            handler.sendEmptyMessage(MSG_LIGHT_TIP);
                        }
                    }
                }
                // Focus is requested on focusRect for every frame that reports isNeedFocus,
                // whether or not the card was fully detected.
                if(detectionInfo.isNeedFocus){
                    triggerFocus(camera,focusRect);
                }
            }else{
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rotates an NV21 frame by 180 degrees. The Y plane is copied in reverse byte order; the
     * interleaved chroma plane is walked from its end two bytes at a time, keeping each V/U pair
     * in order while reversing the order of the pairs. For a 4x2 frame, 8 Y bytes and 4 chroma
     * bytes give a 12-byte output.
     */
    private static byte[] rotateNv21(byte[] input, int width, int height) {
        byte[] output = new byte[width * height * 3 / 2];
        int i = 0;
        for (int x = width * height - 1; x >= 0; x--) {
            output[i] = input[x];
            i++;
        }
        // Rotate the U and V color components
        for (int x = width * height * 3 / 2 - 1; x >= width * height; x -= 2) {
            output[i] = input[x - 1];
            i++;
            output[i] = input[x];
            i++;
        }
        return output;
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // FragmentMessageHandler receives the MSG_* codes posted by the worker thread and by
        // openCamera.
        this.handler = new FragmentMessageHandler(this);
    }

    /**
     * Releases any engine left by an earlier instance, creates a fresh one, and starts the worker
     * thread. The engine is only initialized later in initOcrSdk, once the camera opens.
     */
    private void initOcrEngine() {
        // Engine initialization
        if(ocrEngine != null){
            if(ocrInitialized) {
                ocrEngine.release();
                ocrInitialized = false;
            }
            ocrEngine = null;
        }
        // The display rotation is captured once here and later used both for the camera display
        // orientation and for the detection frame overlay.
        displayRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        ocrEngine = new OCRBank();
        this.detectionInfo = new DetectionInfo();
        this.running = true;
        new Thread(this).start();


        LogManager.addLogAndCommit(
                LogBuilder.buildBody("init",LogLevel.INFO,"msg","into"),
                1,isFront);

    }

    private void bindViews(View view) {
        this.previewContainer = view.findViewById(R.id.udcredit_preview_bank);
        this.frontBackTipsText = view.findViewById(R.id.udcredit_tv_front_back_tips_bank);
        this.takeCardTipsText = view.findViewById(R.id.udcredit_tv_take_card_tips_bank);
        this.frontLayout=view.findViewById(R.id.udcredit_layout_front_bank);
        this.backLayout = view.findViewById(R.id.udcredit_layout_back_bank);
        this.frontImageView = view.findViewById(R.id.udcredit_image_front_bank);
        this.tipsLayout = view.findViewById(R.id.udcredit_layout_tips_bank);
        this.detectingLayout = view.findViewById(R.id.udcredit_layout_detecting_bank);
        this.bottomLayout = view.findViewById(R.id.udcredit_layout_bottom_bank);
        this.floatLayout = view.findViewById(R.id.udcredit_layout_float_bank);
        this.longTimeTipText = view.findViewById(R.id.udcredit_tv_tip_long_time_bank);
        this.floatImageView = view.findViewById(R.id.udcredit_image_float_bank);
        this.backImageView = view.findViewById(R.id.udcredit_image_back_bank);
        this.demoView = view.findViewById(R.id.udcredit_tv_demo_bank);
        this.toolbarRightText = view.findViewById(R.id.udcredit_toolbar_tv_right);
        this.agreeCheckBox = view.findViewById(R.id.udcredit_agree_check_box);
        this.helpButton = view.findViewById(R.id.udcredit_toolbar_ib_right);
        this.helpButton.setVisibility(View.VISIBLE);
        this.helpButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.helpButton.setOnClickListener(new HelpClickListener(this));
        this.photoButton = view.findViewById(R.id.udcredit_photo_btn_bank);
        this.photoButton.setOnClickListener(new PhotoClickListener(this));
        this.flashButton = view.findViewById(R.id.udcredit_ib_flash_light_bank);
        this.flashButton.setOnClickListener(new FlashClickListener(this));
        int textColor = ContextCompat.getColor(getActivity(), R.color.ocr_manual_buttonTitleColor);
        String text = getResources().getString(R.string.super_emergency);
        SpannableString ss = new SpannableString(text);
        // Colors the text after the first full-width question mark; if there is none, indexOf
        // gives -1, so the span starts at 0 and colors the whole text.
        ss.setSpan(new ForegroundColorSpan(textColor), text.indexOf("？") + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.photoButton.setText(ss);
        showAgreement(view);
    }

    /**
     * The flag and icon flip first; the camera is changed only when it is open and supports the
     * requested mode, otherwise the method returns silently.
     */
    final void toggleFlash() {
        flashOn = !flashOn;
        flashButton.setImageResource(flashOn ? R.drawable.udcredit_ic_flashlight_on : R.drawable.udcredit_ic_flashlight_off);
        if (this.camera == null) {
            return;
        }
        Camera.Parameters params = this.camera.getParameters();
        List<String> torchModes = params.getSupportedFlashModes();
        LogUtil2.log(TAG, "flashModes " + torchModes);
        if (torchModes == null) {
            return;
        }
        if (flashOn) {
            if (!torchModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return;
            }
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            this.camera.setParameters(params);
        } else {
            if (!torchModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                return;
            }
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            this.camera.setParameters(params);
        }
    }

    final void openHelpPage() {
        // A current-time query parameter gives each help-page request a different address.
        String url = "https://static.ocrhelp.example/help/ocrHelpCenter.html?" + "time=" + new Date().getTime();
        startActivity(WebActivity.createIntent(getActivity(), url, getResources().getString(R.string.super_help_title)));
    }

    private void initPreview() {
        //设置相机
        this.surfaceView = new SurfaceView(getActivity());
        this.surfaceView.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
        previewContainer.addView(surfaceView,this.surfaceView.getLayoutParams());

        this.cameraOverlay = new CameraOverlayView(getActivity(), null);
        this.cameraOverlay.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
        this.previewContainer.addView(this.cameraOverlay);

        this.surfaceView.getHolder().addCallback(this.surfaceCallback);
        this.takeCardTipsText.setText(this.getString(R.string.super_take_card,this.getString(R.string.super_ocr_bank)));
        this.backLayout.setVisibility(View.VISIBLE);

        // Manual OCR shows both the toolbar entry and the bottom photo button, and both lead to
        // PhotoClickListener; without it the toolbar text is emptied and the button is hidden but
        // still takes up space.
        if(component.isManualOCR()){
            String manualText = this.getStringSafe(R.string.super_card_manual);
            activity.setToolbarRight(this.toolbarRightText,manualText,0,new PhotoClickListener(this));
        }else{
            activity.setToolbarRight(this.toolbarRightText,"",0,null);
        }
        this.photoButton.setVisibility(component.isManualOCR() ? View.VISIBLE : View.INVISIBLE);
    }


    final Runnable createDetectRunnable() {
        return new ShowTipTask(this);
    }

    /**
     * Re-enables the help button even when the activity is gone. The dialog cannot be cancelled,
     * so the user must choose rescan or skip, and it is kept so dismissDialog can close it.
     */
    void showTimeoutDialog(String info) {
        this.helpButton.setEnabled(true);
        this.helpButton.setClickable(true);
        if (activity == null) {
            return;
        }
        LogManager.addLog(LogBuilder.buildBody("timeout", LogLevel.INFO,"msg","time_out","type",manualMode?"manual":"ocr"), isFront);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(info);

        builder.setPositiveButton(this.getStringSafe(R.string.super_rescan), new RescanClickListener(this));
        builder.setNegativeButton(this.getStringSafe(R.string.super_do_next_time), new SkipDialogListener(this));
        this.dialog = builder.show();
    }

    public void dismissDialog(){
        if(this.dialog!=null&&this.dialog.isShowing()){
            this.dialog.dismiss();
        }
    }

    private android.app.AlertDialog dialog;

    /**
     * floatLayout is hidden while its image changes, and the follow-up runnable is posted so it
     * runs after the view has been laid out with the new bitmap.
     */
    final void showFrontResult() {
        floatLayout.setVisibility(View.INVISIBLE);
        floatImageView.setImageBitmap(frontBitmap);
        longTimeTipText.setVisibility(View.GONE);
        floatLayout.post(new ShowFrontResultRunnable(this));
    }

    /**
     * Shrinks the floating preview onto the front thumbnail. Scale is the thumbnail height over
     * the float image height, and the X shift subtracts half the width lost to scaling, because
     * scaling happens about the view's center. For example, 120/600 gives 0.2, and an 800 px image
     * loses 320 px per side. translationY is an integer division of the summed heights.
     */
    void animateFrontThumbnail(ImageView iv) {
        // 计算缩放比例
        float scale = iv.getHeight() * 1.0f / floatImageView.getHeight();
        // 计算移动距离
        float translationX = frontLayout.getLeft() - floatImageView.getLeft() - (floatImageView.getWidth() * (1 - scale) / 2);
        float translationY = (floatLayout.getHeight() + frontLayout.getHeight()) / 2;
        ViewPropertyAnimator animator = floatLayout.animate().translationX(translationX).translationY(translationY).scaleX(scale).scaleY(scale);
        animator.setDuration(300);
        animator.setListener(new FrontThumbnailAnimatorListener(this,iv));
        animator.start();
    }

    /**
     * Stamping lastTriggerTime now means the worker's next tip waits the full 4500 ms, since
     * auto-capture is also switched off.
     */
    final void startTimeoutTimer() {
        autoCaptureEnabled = false;
        lastTriggerTime = System.currentTimeMillis();
    }

    /**
     * Any failure while opening releases the camera and is logged. The first failure is treated as
     * a permission denial; any later one shows a toast and ends the flow with an authority-failure
     * response. On success, message code 1 is posted to the handler after 1.5 s.
     */
    void openCamera(SurfaceHolder holder) {
        try {
            openCameraWithPermissions(holder);
            clampFocusCoord(displayRotation);
            this.handler.sendEmptyMessageDelayed(1, 1500L);
        } catch (Exception ex) {
            releaseCamera();
            LogManager.addLogAndCommit(LogBuilder.buildBody("cameraError", LogLevel.INFO, "msg", ex.getMessage(), "isFirst", String.valueOf(firstPermissionRequest)), 1, isFront);
            ex.printStackTrace();
            if(firstPermissionRequest) {
                firstPermissionRequest = false;
                showPermissionDenied(CAMERA);
            }else {
                ToastUtil.show(getActivity(), "启动相机失败，请重启手机再试", 0);
                BaseResponse baseResponse = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
                activity.optionBack(Activity.RESULT_OK, baseResponse.toJson());
            }
        }
    }

    /**
     * The first call also asks for phone-state permission, later calls do not. If a request had to
     * be made, the method returns without opening the camera, and onPermissionGranted calls
     * openCamera again.
     */
    private void openCameraWithPermissions(SurfaceHolder holder) throws Exception {


        if (permissionRequests == 0) {
            permissionRequests++;
            String[] permissions = {
                    READ_PHONE_STATE,
                    WRITE_EXTERNAL_STORAGE,
                    READ_EXTERNAL_STORAGE,
                    CAMERA
            };
            if (PermissionUtil.requestIfMissing(this, permissions, 100)) {
                return;
            }
        } else {
            String[] permissions = {
                    WRITE_EXTERNAL_STORAGE,
                    READ_EXTERNAL_STORAGE,
                    CAMERA};
            if (PermissionUtil.requestIfMissing(this, permissions, 100)) {
                return;
            }
        }

        // An already open camera is kept, so repeated surface or permission callbacks do not open
        // it twice.
        if (this.camera != null) {
            //camera 不为空，直接返回
            return;
        }

        holder.setKeepScreenOn(true);

        Camera.CameraInfo info = new Camera.CameraInfo();
        this.camera = CameraHelper.openCamera(false, info);
        //没有camera抛出异常
        if (camera == null || !hasCameraPermission(camera)) {
            throw new Exception("no camera");
        }

        //设置camera
        this.camera.setPreviewDisplay(holder);
        int degree;
        switch (displayRotation) {
            case 0:
                degree = 0;
                break;
            case 1:
                degree = 90;
                break;
            case 2:
                degree = 180;
                break;
            case 3:
                degree = 270;
                break;
            default:
                degree = 0;
                break;
        }

        // Combines the sensor mounting angle with the screen rotation; for example, a sensor at 90
        // with display rotation 1 (90 degrees) gives (90 - 90 + 360) % 360 = 0.
        int displayOrientation = (info.orientation - degree + 360) % 360;
        // 参数displayOrientation 是用来设置系统Camera上面左上角预览的方向角度（不是拍摄的图片的方向角度）。
        this.camera.setDisplayOrientation(displayOrientation);
        Camera.Parameters params = this.camera.getParameters();
        // Null when no 4:3 size exists; the camera's current size is kept then.
        Camera.Size previewSize = chooseBestPreviewSize(params);
        if (previewSize == null) {
            previewSize = params.getPreviewSize();
        }

        params.setPreviewSize(previewSize.width, previewSize.height);
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        params.setZoom(0);

        this.camera.setParameters(params);
        // These static sizes are read by the worker thread for cardDet and rotateNv21, and by
        // clampFocusCoord, so they must be set before preview starts.
        BaseFragment.previewWidth = previewSize.width;
        BaseFragment.previewHeight = previewSize.height;

        this.previewSize = new PreviewSize(previewWidth, previewHeight);

        this.cameraOrientation = info.orientation;
        this.camera.setPreviewCallback(previewCallback);

        //计算缓冲数据的内存
        Camera.Parameters parameters = this.camera.getParameters();
        int bitsPerPixel = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat());
        // For NV21 the format reports 12 bits per pixel, which integer division turns into 1 byte,
        // so a 640x480 preview gets 640*480*1*3 = 921600 bytes.
        byte[] bufHeapNV21 = new byte[previewSize.width * previewSize.height * (bitsPerPixel / 8) * 3];

        this.camera.setParameters(parameters);
        //set buff
        this.camera.addCallbackBuffer(bufHeapNV21);
        // The engine is initialized before startPreview, so it is ready when the first frame
        // reaches the worker thread.
        initOcrSdk();
        this.camera.startPreview();
    }


    void initOcrSdk() {
        ocrEngine.init(getActivity());
        ocrEngine.setOcrDetListener(this.ocrDetListener);
        ocrInitialized = true;
    }

    /**
     * Skipped until a preview size exists, for example while permissions are still pending. It
     * sets the surface height from the preview aspect: a 1080 px wide surface with a 640x480
     * preview becomes 1080*480/640 = 810 px tall.
     */
    void clampFocusCoord(int displayRotation) {
        if(previewSize == null){
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.surfaceView.getLayoutParams();
        int width = this.surfaceView.getWidth();
        int height = width * this.previewSize.height / this.previewSize.width;
        params.height = height;
        this.surfaceView.setLayoutParams(params);


        if (this.cameraOverlay != null) {
            int recHeight = (int) (OCRBankFragment.previewHeight * 0.75);
            // Region of interest in preview pixels: full width of previewHeight, from 5% to 65% of
            // the height; with previewHeight 480 this is (0, 24, 480, 312).
            OCRBankFragment.ocrEngine.setRoi(0,(int) (OCRBankFragment.previewHeight * 0.05),OCRBankFragment.previewHeight,(int) (OCRBankFragment.previewHeight * 0.65));

            // Shifts the demo view by how far the scaled 75% band (360 px of a 480 preview, about
            // 455 px on an 810 px surface) ends from the bottom layout's top.
            int gap = (recHeight * height) / previewWidth - bottomLayout.getTop();

            LinearLayout.LayoutParams demoParams = (LinearLayout.LayoutParams) this.demoView.getLayoutParams();
            demoParams.topMargin -= gap;
            demoView.setLayoutParams(demoParams);

            Rect previewRect = new Rect(this.surfaceView.getLeft(), this.surfaceView.getTop(), this.surfaceView.getRight(), this.surfaceView.getBottom());
            this.cameraOverlay.setCameraPreviewRect(previewRect);

            Rect detectRect = new Rect();
            ocrEngine.getFrame(height, this.surfaceView.getWidth(), previewWidth, previewHeight, this.frameState, detectRect);

            if (this.focusRect == null) {
                this.focusRect = new Rect();
            }

            // Maps the detection rectangle's center into preview coordinates using previewHeight
            // over the surface width, then builds a 200-px square around it. A center of (540,
            // 400) on a 1080 px surface with previewHeight 480 gives (240, 177), so the rect is
            // (140, 77, 340, 277).
            int left = detectRect.centerX() * previewHeight / this.surfaceView.getWidth();
            int top = detectRect.centerY() * previewHeight / this.surfaceView.getWidth();
            this.focusRect.left = left - 100;
            this.focusRect.top = top - 100;
            this.focusRect.right = left + 100;
            this.focusRect.bottom = top + 100;
            this.cameraOverlay.setFrame(detectRect, displayRotation);
        }

        this.camera.startPreview();
    }

    /**
     * Turns the torch off through toggleFlash so flashOn and the icon reset, and tolerates a
     * failing autoFocus cancel. The preview callback is removed before stopPreview so no frame
     * arrives mid-release, and the finally block nulls the camera even if release throws.
     */
    void releaseCamera() {
        try {
            if (this.camera != null) {

                if (this.flashOn) {
                    toggleFlash();
                }
                try {
                    this.camera.autoFocus(null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
                //release the camera for other applications
                this.camera.release();
                this.camera = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            this.camera = null;
        }
    }

    /**
     * Sorts the supported sizes with PreviewSizeComparator and returns the first 4:3 one, for
     * example 640x480 since 640*3 == 480*4. It returns null when none matches, and the caller then
     * keeps the camera's current size.
     */
    protected Camera.Size chooseBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Collections.sort(sizes, new PreviewSizeComparator(this));
        Camera.Size bestSize = null;
        for (Camera.Size size : sizes) {
            if (size.width * 3 == size.height * 4) {
                bestSize = size;

                break;
            }
        }
        return bestSize;
    }

    /**
     * The tip is posted to run on the UI thread after 1 ms; the help button is re-enabled right
     * away.
     */
    void showErrorDelayed(String errorInfo) {
        this.helpButton.setEnabled(true);
        this.helpButton.setClickable(true);
        this.longTimeTipText.postDelayed(new DelayedTipRunnable(this,errorInfo), 1L);
    }

    final void showBackResult() {
        floatImageView.setImageBitmap(backBitmap);
        floatLayout.setVisibility(View.VISIBLE);
        longTimeTipText.setVisibility(View.GONE);
        // Showing the back result switches later logging, tips and manual captures to the back
        // side.
        isFront = false;
        floatLayout.post(new ShowBackResultRunnable(this));
    }

    private void showSecondScannerTip() {
        frontBackTipsText.setText(this.getStringSafe(R.string.super_ocr_bank_second_scanner));
    }

    @Override
    public void onPermissionGranted() {
        openCamera(surfaceView.getHolder());
    }

    /**
     * A repeat index of -1 plays the pattern once; any failure, such as a missing vibrator
     * service, is caught and printed.
     */
    final void vibrateDevice() {
        try {
            Vibrator vibrator = (Vibrator) this.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_PATTERN, -1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The image views are cleared before the bitmaps are recycled, so no view draws a recycled
        // bitmap.
        this.frontImageView.setImageBitmap(null);
        this.floatImageView.setImageBitmap(null);
        this.backImageView.setImageBitmap(null);
        this.helpButton.setLayerType(View.LAYER_TYPE_NONE,null);
        if(this.detectionInfo != null){
            if(this.detectionInfo.frontBitmap != null){
                this.detectionInfo.frontBitmap.recycle();
                this.detectionInfo.frontBitmap = null;
            }
            if(this.detectionInfo.backBitmap != null){
                this.detectionInfo.backBitmap.recycle();
                this.detectionInfo.backBitmap = null;
            }
            if(this.detectionInfo.frontFaceBitmap != null){
                this.detectionInfo.frontFaceBitmap.recycle();
                this.detectionInfo.frontFaceBitmap = null;
            }
        }
        if(this.frontBitmap != null){
            this.frontBitmap.recycle();
            this.frontBitmap = null;
        }
        if(this.backBitmap != null){
            this.backBitmap.recycle();
            this.backBitmap = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAgreementResult(boolean isAgreed) {
        this.agreeCheckBox.setChecked(isAgreed);
        if(isAgreed){
            this.clickPending = false;
            this.takeCardTipsText.setVisibility(View.VISIBLE);
            if(isFront){
                this.frontBackTipsText.setText(R.string.super_ocr_bank_first_scanner);
            }else{
                showSecondScannerTip();
            }
            this.surfaceView.setVisibility(View.VISIBLE);
        }else{
            this.takeCardTipsText.setVisibility(View.GONE);
            this.frontBackTipsText.setText(R.string.super_no_agree);
            if(this.detectionInfo!= null){
                this.detectionInfo = new DetectionInfo();
                this.cameraOverlay.setDetectionInfo(this.detectionInfo);
            }
            this.surfaceView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * While paused, the resume is only recorded. The next call after unpausing enables scanning
     * and, because a resume was deferred, restarts the timeout window.
     */
    final void resumeScanning() {
        if(paused) {
            pendingResume = true;
            return;
        }
        scanEnabled = true;
        if(pendingResume){
            pendingResume = false;
            startTimeoutTimer();
        }
    }

    /**
     * Same geometry as animateFrontThumbnail, but the X target is backLayout; translationY still
     * uses frontLayout's height.
     */
    void animateBackThumbnail(ImageView iv) {
        // 计算缩放比例
        float scale = iv.getHeight() * 1.0f / floatImageView.getHeight();
        // 计算移动距离
        float translationX = backLayout.getLeft() - floatImageView.getLeft() - (floatImageView.getWidth() * (1 - scale) / 2);
        float translationY = (floatLayout.getHeight() + frontLayout.getHeight()) / 2;
        ViewPropertyAnimator animator = floatLayout.animate().translationX(translationX).translationY(translationY).scaleX(scale).scaleY(scale);
        animator.setDuration(300);
        animator.setListener(new BackThumbnailAnimatorListener(this,iv));
        animator.start();
    }

    /**
     * Runs on the thread that receives camera callbacks and just hands the frame to the copy step.
     */
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            OCRBankFragment.this.onPreviewFrame(data);
        }
    };

    /**
     * Instance field initializers run at construction, so this listener already exists when
     * onCreate passes it to BankOcrPresenter.
     */
    private BankOcrPresenter.BankOcrCallback cameraListener = new CaptureStateListener(this);

    private SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);

    private OnCameraPortraitCallback portraitCallback = new PortraitCaptureCallback(this);

    Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

    OcrCallback detectionListener = new DetectionCallback(this);

    /**
     * Runs only while scanning is enabled and no click is pending, and only opens the capture
     * activity when the agreement box is visible and checked. The camera is released first, and
     * the result comes back through portraitCallback and request code 99.
     */
    void onPhotoButtonClick(View view) {
        if(!scanEnabled){
            return;
        }
        if(clickPending){
            return;
        }
        clickPending = true;
        if (this.getView() != null) {
            CheckBox checkBox = getView().findViewById(R.id.udcredit_agree_check_box);
            if (checkBox != null && checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked()) {
                releaseCamera();
                CameraPortraitActivity.setCallback(portraitCallback);
                Intent intent = new Intent(getActivity(), CameraPortraitActivity.class);
                intent.putExtra("isFront", isFront);
                intent.putExtra("camera_component", 12);
                intent.putExtra("camera_sub_title", getResources().getString(R.string.super_bank_photo_tip));
                intent.putExtra("camera_title", isFront ? getResources().getString(R.string.super_bank_front) : getResources().getString(R.string.super_bank_back));
                startActivityForResult(intent, 99);
            }else{
                ToastUtil.show(activity, this.getStringSafe(R.string.super_no_agree), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * The bytes are decoded twice: one bitmap goes to recognition, the other is kept as
     * frontBitmap for display. Display and recognition happen only while isFront is true, and any
     * decode or recognition error is caught and printed.
     */
    void onManualPictureTaken(byte[] bytes) {
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            scanEnabled = false;
            manualMode = true;
            LogManager.addManualLog(
                    LogBuilder.buildBody(
                            "manual_"+(isFront?"front":"back"),
                            LogLevel.INFO,"isFront",String.valueOf(isFront)),
                    0);
            if(isFront){
                frontBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                this.hideAgreement();
                frontImageView.setImageBitmap(frontBitmap);
                longTimeTipText.setVisibility(View.GONE);
                cameraController.recognize(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The very first frame reports state 1 to detectionListener. Every frame bumps frameCount and
     * overwrites pendingFrame under frameLock, so the worker always sees the latest frame only.
     */
    private void onPreviewFrame(byte[] data) {
        frameCount++;
        if(firstFrame){
            firstFrame = false;
            frameState = 1;
            if(detectionListener != null) {
                detectionListener.onStateChanged(frameState);
            }
        }
        synchronized (frameLock){
            if(pendingFrame == null){
                pendingFrame = new byte[data.length];
            }
            System.arraycopy(data,0,pendingFrame,0,data.length);
        }
    }

    /**
     * Clearing all handler callbacks first keeps pending tips and timeouts from firing after the
     * presenter finishes with its result.
     */
    final void stopPreview() {
        this.surfaceView.setVisibility(View.INVISIBLE);
        this.longTimeTipText.setVisibility(View.GONE);
        if(this.handler != null){
            this.handler.removeCallbacksAndMessages(null);
        }
        this.cameraController.finishWithResult();
    }

    /**
     * Receives detection progress. onStateChanged is called from onPreviewFrame with the frame
     * state, and detectionListener being non-null is what makes the worker post MSG_SCAN_FRAME.
     */
    interface OcrCallback {
        void onStateChanged(int detectionState);

        void onDetectionUpdated(DetectionInfo info);

        void onDetectionResult(DetectionInfo info);
    }

}
