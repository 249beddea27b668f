/*
 * Runs a camera-based face liveness check. It opens the front camera and copies each NV21 preview
 * frame into a shared buffer, and a background thread feeds the newest frame to a static FaceAr
 * instance under frameLock. Before the prompted actions begin, the thread scores cropped face
 * images until requiredCount good frames are counted, keeping the best one; after that it marks
 * the current action passed when detection returns 1. Progress, tips, timeouts and errors go to a
 * Handler as numeric messages. onActionEnd walks a randomly built action list, uploading each
 * action's frame and submitting after the last success, while a failure rebuilds the list and
 * restarts at index 0.
 */
package com.lorritor.ui;

import com.google.gson.Gson;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.lorritor.R;
import com.lorritor.component.LivingComponent;
import com.lorritor.log.LogBuilder;
import com.lorritor.log.LogLevel;
import com.lorritor.log.LogManager;
import com.lorritor.module.Action;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.SuperBean;
import com.lorritor.util.LogUtil2;
import com.lorritor.util.FVSdk;
import com.lorritor.util.FVSdk.LivingAction;
import com.lorritor.util.PermissionUtil;
import com.lorritor.util.PreviewSize;
import com.lorritor.util.ToastUtil;
import com.lorritor.widget.CircleSurfaceView;
import com.lorritor.widget.CircleSurfaceViewOver;
import com.garlevel.face.FaceAr;
import com.garlevel.face.FaceInfo;
import com.garlevel.face.ImageUtil;
import com.garlevel.face.LLBitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Fragment that is also the Runnable body of the detection thread. The camera callback and the UI
 * thread share frameData, frameCount, faceInfo and the counters below with that thread, and
 * frameLock guards the frame copy and the SDK calls.
 */
public class LivenessFragment extends BaseFragment implements Runnable {
    private static final String TAG = LivenessFragment.class.getSimpleName();
    private TextView startButton;
    private TextView tipStartText;
    TextView tipLongText;
    private TextView saveButton;
    private CheckBox agreeCheckBox;
    private CircleSurfaceView surfaceView;
    private CircleSurfaceViewOver surfaceOverView;
    private ImageView identifyImage;
    private TextView identifyText;
    private FrameLayout tipLayout;
    private View maskView;

    private LivingComponent livingComponent;
    private Camera camera;
    PreviewSize previewSize;
    private boolean previewing;
    long lastCheckTime = 0;
    long previewStartTime = 0;
    private long lastFocusTime2;
    private boolean firstCameraError = true;

    private long lastCameraFrameTime;//上一个相机帧时间
    private long lastFrameTime;//上一个sdk帧时间
    FaceInfo faceInfo;
    private byte[] frameData;
    /**
     * Written by the UI thread and read by the detection loop; being volatile, a false value stops
     * the loop on its next pass.
     */
    private volatile boolean detecting = false;
    long liveStartTime;
    boolean visible = true;
    boolean finished = false;
    boolean firstTip = true;

    private boolean resumed = false;
    boolean actionActive = false;
    boolean hasRequestedStop = false;
    boolean timeoutHandled = false;
    boolean inLivingPhase = false;
    boolean timedOut = false;

    /* 当前动作索引，也就是第几个动作 0,1,2 */
    int actionIndex = 0;
    int standbyFlag = 0;
    /* 当前动作类型 */
    int currentActionType = 11;
    /**
     * frameCount counts frames delivered by the camera, and processedFrameCount is set to it each
     * time the detection loop takes a frame, so processed < frameCount means a newer frame is
     * waiting. Both are reset to 0 together at Integer.MAX_VALUE.
     */
    private int frameCount = 0;
    private int processedFrameCount = 0;
    /**
     * Write positions into the 20-slot interval rings, always taken modulo the ring length, e.g.
     * index 43 writes slot 3.
     */
    private int cameraFrameIndex = 0;
    private int frameIndex = 0;
    /**
     * Guards frameData, frameCache and the FaceAr calls: onPreviewFrame copies under it, run()
     * holds it for a whole detection pass, and onDestroy releases the SDK under it.
     */
    private final Object frameLock = new Object();
    /**
     * Ring buffers of the last 20 frame intervals in milliseconds; their mean becomes
     * faceInfo.cameraTime and faceInfo.frameTime.
     */
    private int[] cameraIntervals = new int[20];
    private int[] frameIntervals = new int[20];

    ArrayList<LivingAction> actionList;
    ArrayList<Action> actions = new ArrayList<>();
    /**
     * One flag per entry of actionList, set true once detection returns 1 for that action;
     * buildActionList recreates it with all entries false.
     */
    private ArrayList<Boolean> actionPassed;
    /* 合格人脸帧计数 */
    int passedCount = 0;
    /**
     * Frames whose best score was 10 to 14 during the first 3 seconds; they are added to
     * passedCount only after 3 seconds, and only when the best score is at least 10.
     */
    private int almostCount = 0;
    /* 需要的合格人脸帧数 */
    int requiredCount = 5;
    /**
     * Counts frames with more than one face; when it reaches 5 it is reset and 10002 is sent.
     */
    private int multiFaceCount;
    /**
     * Taken from the surface view's layout params in openCamera; computeClipRect scales them to
     * preview pixels.
     */
    private int viewHeight;
    private int viewWidth;
    /**
     * actionStartTime marks when the current action's tip was shown; faceStableStart marks when
     * the current run of usable face frames began, with 0 meaning not started.
     */
    private long actionStartTime, faceStableStart;
    /**
     * Time of the last counted quality frame or newly passed action; in the action phase, 10
     * seconds without an update sends 10006.
     */
    long lastProgressTime;
    /**
     * Crop rectangle of the latest frame scored for quality, reused by saveBestCompare.
     */
    private Rect bestRect;
    // 保存各个动作的最佳匹配
    private Map<Integer, byte[]> actionPhotos = Collections.synchronizedMap(new HashMap<Integer, byte[]>());
    /**
     * Highest-scoring cropped face seen during the quality phase. Its score, not the current
     * frame's, decides whether later frames count as passed.
     */
    LLBitmap bestBitmap;
    /* 动作类型变量，记录动作的类型 */
    StringBuilder typeLog = new StringBuilder();
    /* 动作时间变量，记录动作的时间 */
    StringBuilder durationLog = new StringBuilder();
    /**
     * Checked by uploadActionPhoto by type code string; a failed action replaces it with an empty
     * object.
     */
    JSONObject actionRecord = new JSONObject();
    String bestImagePath = "";
    private String bestCheckImagePath = "";
    /**
     * Up to five of the most recent preview frames, keyed 0 to 4 with key 0 the oldest.
     */
    private SparseArray<byte[]> frameCache = new SparseArray<>();

    /**
     * Frames whose face exceeds FACE_LARGE_RATIO of the preview height; 10014 is sent at 15 and
     * the count restarts, whether or not the frames were consecutive.
     */
    private int bigFaceCount = 0;
    /**
     * Start of the current stretch without a usable quality frame, 0 when unset; the face-size tip
     * waits at least 1.5 seconds from it.
     */
    private long smallFaceStart = 0;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.udcredit_fragment_live, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        // Adds the surface callback again on each resume; visible tracks whether the fragment is
        // in the foreground.
        surfaceView.getHolder().addCallback(surfaceCallback);
        if (!resumed)
            resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtil.cancel();
        // Releasing inside frameLock waits for any detection pass in progress; afterwards faceAr
        // is null, so the next pass of run() returns and the thread ends.
        synchronized (frameLock) {
            releaseFaceAr();
        }
        releaseCamera();
        LogManager.addLiveLog(LogBuilder.buildBody("originalPixel", LogLevel.INFO,
                "size", previewWidth + "x" + previewHeight), 1);
        LogManager.addLiveLog(LogBuilder.buildBody("closed", LogLevel.WARN,
                "msg", "closed"), 1);
        // Also stops the detection loop if it is still running.
        detecting = false;
        actionActive = false;
        actionPhotos.clear();
        // The bitmap is recycled and the field cleared only when it actually holds a bitmap.
        if (bestBitmap != null) {
            if (bestBitmap.bitmap != null) {
                bestBitmap.bitmap.recycle();
                bestBitmap.bitmap = null;
                bestBitmap = null;
            }
        }
    }

    /**
     * 新建一个实例
     *
     * @param indObj -- LivingComponent 活体检测参数
     * @return fragment
     */
    public static LivenessFragment newInstance(LivingComponent indObj) {
        // The component travels in the arguments bundle under "component" and is read back by
        // readArguments in onViewCreated.
        LivenessFragment fragment = new LivenessFragment();
        Bundle args = new Bundle();
        args.putParcelable("component", indObj);
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        // Expects the arguments bundle set by newInstance; a missing component falls back to a
        // default LivingComponent.
        livingComponent = getArguments().getParcelable("component");
        if (livingComponent == null) {
            livingComponent = new LivingComponent();
        }
    }

    private void initViews(View view) {
        startButton = (TextView) view.findViewById(R.id.udcredit_tv_start_live);
        tipStartText = (TextView) view.findViewById(R.id.udcredit_tv_tip_start_live);
        tipLongText = (TextView) view.findViewById(R.id.udcredit_tv_tip_long_live);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.udcredit_agree_check_box);
        saveButton = (TextView) view.findViewById(R.id.udcredit_tv_save_live);
        surfaceView = (CircleSurfaceView) view.findViewById(R.id.udcredit_surfaceView_live);
        surfaceOverView = (CircleSurfaceViewOver) view.findViewById(R.id.udcredit_surfaceViewOver_live);
        tipLayout = (FrameLayout) view.findViewById(R.id.udcredit_layout_tip_live);
        identifyText = (TextView) view.findViewById(R.id.udcredit_tv_identify_live);
        identifyImage = (ImageView) view.findViewById(R.id.udcredit_image_identify_live);
        maskView = view.findViewById(R.id.udcredit_mask_live);
        surfaceView.getHolder().addCallback(surfaceCallback);
        surfaceOverView.setAnimatorDuration(600);

        setupToolbar(view, getStringSafe(R.string.super_step_3));
        // The top layout fits system windows, and insets are requested again so the change applies
        // to a view that is already attached.
        view.findViewById(R.id.udcredit_top_layout_live)
                .setFitsSystemWindows(true);
        ViewCompat.requestApplyInsets(view.findViewById(R.id.udcredit_top_layout_live));

        showAgreement(view);
        showPrepareTip();
        bindListeners();
        maskView.setVisibility(View.VISIBLE);
        tipStartText.setVisibility(View.VISIBLE);
        maskView.setBackgroundResource(R.drawable.udcredit_shape_mask_background_gary);
    }

    /**
     * 设置按钮点击等监听
     */
    private void bindListeners() {
        // 显示开始动作检测的按钮
        startButton.setVisibility(View.VISIBLE);
        // 点击开始动作检测
        startButton.setOnClickListener(new StartClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Asks the SDK to save its video into a folder named by today's date under external storage,
     * with a file base of the current date and time plus "_ll_live". It does nothing but log when
     * the SDK is absent.
     */
    final void saveVideoDebug() {
        if (faceAr == null) {
            Log.w(TAG, "onClick: sdk 未初始化");
            return;
        }
        String title = DateFormat.format("yyyyMMdd HHmmss", new Date()).toString();
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LLface/" + DateFormat.format("yyyy-MM-dd", new Date()).toString();
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            boolean mkdirs = dirFile.mkdirs();
            Log.i(TAG, "onClick: mkdirs " + mkdirs);
        }
        faceAr.saveVideo(dir + "/" + title + "_ll_live");
        ToastUtil.show(getActivity(), "save success");
    }

    /**
     * 准备界面
     */
    private void showPrepareTip() {
        tipLayout.setVisibility(View.VISIBLE);
        identifyText.setText(getStringSafe(R.string.super_prepare_live));
    }

    /**
     * 按下 开始动作检测 按钮
     */
    final void startLiving() {
        // The static round and step counters restart with each press.
        liveRound = 0;
        liveStep = 0;
        tipStartText.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        // All three timers start at the press, so progress and quality timeouts count from here.
        liveStartTime = System.currentTimeMillis();
        lastProgressTime = System.currentTimeMillis();
        faceStableStart = System.currentTimeMillis();
        actionActive = true;
        onStartLiving();
        // Quality frames may already have been counted before the press, because the detection
        // thread runs from preview start; checkEnough then posts 10005 at once.
        checkEnough();
    }

    /** Logs the start; the actions begin once enough good face frames were seen (10005). */
    private void onStartLiving() {
        LogManager.addLiveLog(LogBuilder.buildBody("start", LogLevel.INFO, "msg", "start"), 0);
    }

    private void startDetectThread() {
        // Set before start so the new thread's loop does not exit immediately; callers check
        // !detecting first so only one thread is started.
        detecting = true;
        Thread checkThread = new Thread(this);
        checkThread.setName("NativeFaceThread");
        checkThread.start();
    }

    /**
     * 获取到权限后，调用
     */
    @Override
    public void onPermissionGranted() {
        // Reached after the permissions were granted: opening the camera now gets past the
        // permission request, and onResume re-adds the surface callback.
        openCamera(surfaceView.getHolder());
        onResume();
    }

    private void initFaceSdk() {
        // faceAr is static and shared by all instances of this fragment, so any earlier instance
        // is released before a new one is created.
        releaseFaceAr();
        synchronized (INIT_LOCK) {
            faceAr = new FaceAr();
            try {
                Rect clipRect = computeClipRect();
                faceAr.init(activity, faceChangeListener, clipRect);
                sdkInited = true;
            } catch (Exception e) {
                Runtime.getRuntime().gc();
                Rect clipRect = computeClipRect();
                faceAr.init(activity, faceChangeListener, clipRect);
                sdkInited = true;
            }
        }
    }

    private Rect computeClipRect() {
        // Maps the middle two thirds of the view height onto preview pixels, with view height
        // matched against the preview width. Example: preview width 640, view 960x1280 gives scale
        // 0.5, top (1280/6=213)*0.5=106, right 480, bottom (6400/6=1066)*0.5=533.
        double scale = previewSize.width / (viewHeight * 1.0);
        int top = (int) ((viewHeight / 6) * scale);
        int right = (int) (viewWidth * scale);
        int bottom = (int) ((5 * viewHeight / 6) * scale);
        Rect clipRect = new Rect(0, top, right, bottom);
        LogUtil2.debug(TAG, " clip rect " + clipRect.toString());
        return clipRect;
    }

    private static final Object INIT_LOCK = new Object();
    private static boolean sdkInited;

    private static FaceAr faceAr;

    /**
     * Runs after the preview starts and before frames are delivered. The result paths must be set
     * before the detection thread saves the best image, and run() exits if faceAr is still null.
     */
    private void initSdkAndStart() {
        initFaceSdk();
        prepareLiveDir();
        buildActionList();
        LogManager.addLiveLog(LogBuilder.buildBody("init", LogLevel.INFO,
                "msg", "into"), 1);
    }

    private void prepareLiveDir() {
        // Result images go to the app's internal files directory, not external storage.
        String path = getActivity().getFilesDir().getAbsolutePath() + "/live";
        File file = new File(path);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            LogUtil2.debug(TAG, "file dir mkdirs " + mkdirs);
        }
        bestImagePath = file.getAbsolutePath() + "/best_live.png";
        bestCheckImagePath = file.getAbsolutePath() + "/best_check_live.png";
    }

    void showAction(LivingAction ind) {
        if (!isAdded()) return;
        // Records the action's ordinal and start time. typeLog gets the ordinals with no
        // separator, so ordinals 0, 3, 1 give "031"; an action matching none of the five tips
        // leaves the previous text shown.
        currentActionType = ind.ordinal();
        actionStartTime = System.currentTimeMillis();
        identifyImage.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        typeLog.append(ind.ordinal());
        if (ind == LivingAction.FVLivingBlink) {
            showActionTip(getStringSafe(R.string.super_face_blink));
        } else if (ind == LivingAction.FVLivingSmile) {
            showActionTip(getStringSafe(R.string.super_face_smile));
        } else if (ind == LivingAction.FVLivingShake) {
            showActionTip(getStringSafe(R.string.super_shake));
        } else if (ind == LivingAction.FVLivingFaceToLeft) {
            showActionTip(getStringSafe(R.string.super_face_left));
        } else if (ind == LivingAction.FVLivingFaceToRight) {
            showActionTip(getStringSafe(R.string.super_face_right));
        }
        // Posted each time an action is shown, then the SDK is switched to the face type of the
        // new action.
        handler.sendEmptyMessage(10004);
        if (faceAr != null) {
            faceAr.setType(ind.getFaceType());
        }
    }

    private void showActionTip(String action) {
        // Only the first call forces the tip layout visible; later calls just replace the text.
        if (firstTip) {
            firstTip = false;
            tipLayout.setVisibility(View.VISIBLE);
        }
        identifyText.setText(action);
    }

    private void buildActionList() {
        // The configured list is used only when it exists and the count is positive. The count
        // must not exceed the number of listed types, since each pick removes its type so no
        // action repeats.
        if (livingComponent != null && livingComponent.getLivingTypeArray() != null && livingComponent.getLivingCount() > 0) {
            actionList = new ArrayList<>();
            ArrayList<LivingAction> livingTypeArray = (ArrayList<LivingAction>) livingComponent.getLivingTypeArray().clone();
            if (livingTypeArray.contains(LivingAction.FVLivingBlink)) {
                actionList.add(LivingAction.FVLivingBlink);
                livingTypeArray.remove(LivingAction.FVLivingBlink);
                // With blink present, it is taken first and count-1 more are drawn, e.g. types
                // [Blink, Smile, Left, Right] with count 3 give Blink plus two of the other three.
                for (int i = livingComponent.getLivingCount() - 1; i > 0; i--) {
                    // The pick is a random percent modulo the remaining size, e.g. Math.random()
                    // 0.57 gives 57 % 3 = 0.
                    int index = (int) (Math.random() * 100) % livingTypeArray.size();
                    actionList.add(livingTypeArray.remove(index));
                }
            } else {
                for (int i = livingComponent.getLivingCount(); i > 0; i--) {
                    int index = (int) (Math.random() * 100) % livingTypeArray.size();
                    actionList.add(livingTypeArray.remove(index));
                }
            }
            // Shuffled afterwards, so blink can land at any position.
            Collections.shuffle(actionList);
        } else if (livingComponent != null && livingComponent.isSingle()) {
            actionList = new ArrayList<>(1);
            actionList.add(LivingAction.FVLivingBlink);
        } else {
            ArrayList<LivingAction> livingTypeArray = new ArrayList<>(5);
            Random random = new Random();
            actionList = new ArrayList<>(3);
            actionList.add(LivingAction.FVLivingBlink);
            livingTypeArray.add(LivingAction.FVLivingFaceToLeft);
            livingTypeArray.add(LivingAction.FVLivingFaceToRight);
            livingTypeArray.add(LivingAction.FVLivingSmile);
            // The default is blink plus two distinct actions from left, right and smile: the first
            // pick is removed, so the second (read with get) must differ.
            int index = random.nextInt(3);
            actionList.add(livingTypeArray.remove(index));
            index = random.nextInt(2);
            actionList.add(livingTypeArray.get(index));
            Collections.shuffle(actionList);
        }
        // actionPassed always matches actionList in size, starting all false.
        int actionCount = actionList.size();
        actionPassed = new ArrayList<>();
        for (int i = 0; i < actionCount; i++) {
            actionPassed.add(false);
        }
    }

    private void checkEnough() {
        // Posts 10005 only when enough quality frames were already counted.
        if (passedCount >= requiredCount)
            handler.sendEmptyMessage(10005);
    }

    final void releaseCamera() {
        // previewing is cleared first so openCamera can run again. The callback is cleared before
        // stopPreview so no more frames reach onPreviewFrame, and finally nulls camera even if
        // release throws.
        previewing = false;
        try {
            if (camera != null) {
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

    private void setActionIndex(int index) {
        actionIndex = index;
        // -1 means restart: index 0, any queued 10003 removed so a scheduled next action does not
        // fire, and a fresh random action list drawn.
        if (actionIndex == -1) {
            actionIndex = 0;
            handler.removeMessages(10003);
            buildActionList();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void openCamera(SurfaceHolder holder) {
        if (PermissionUtil.requestIfMissing(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100)) {
            return;
        }
        // Re-entrant calls do nothing while a preview is running or a camera is held.
        if (previewing) {
            return;
        }
        if (camera != null) {
            return;
        }
        try {
            CameraInfo info = new CameraInfo();
            int numCameras = Camera.getNumberOfCameras();

            // Opens the first front-facing camera; info is left holding the data of the last
            // camera queried.
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
                    camera = Camera.open(i);
                    break;
                }
            }
            // Without a front camera, camera 0 is used and rotated by the orientation left in
            // info.
            if (camera == null) {
                camera = Camera.open(0);
                camera.setDisplayOrientation(info.orientation);
                if (camera == null || !hasCameraPermission(camera)) {
                    camera = null;
                    throw new Exception("no camera");
                }
            } else if (camera != null && hasCameraPermission(camera)) {
                // The front camera is rotated by 360 minus its orientation, e.g. 270 gives 90.
                camera.setDisplayOrientation(360 - info.orientation);
            } else {
                camera = null;
                throw new Exception("no camera");
            }

            camera.setPreviewDisplay(holder);
            Camera.Parameters param = camera.getParameters();
            List<Camera.Size> listSize = param.getSupportedPreviewSizes();
            // After sorting with the comparator, the first size at least 640 wide with a 4:3 ratio
            // wins, e.g. 640x480 since 640*3 = 480*4 = 1920.
            Collections.sort(listSize, new PreviewSizeComparator3(this));
            for (Camera.Size temp : listSize) {
                if (temp.width >= 640 && (temp.width * 3 == temp.height * 4)) {
                    previewSize = new PreviewSize(temp.width, temp.height);
                    break;
                }
            }
            // With no 4:3 size found, the camera's current preview size is kept.
            if (previewSize == null) {
                Camera.Size temp = param.getPreviewSize();
                previewSize = new PreviewSize(temp.width, temp.height);
            }
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) (surfaceView.getLayoutParams());
            // Fits the view to the rotated preview ratio. Example: preview 640x480 (ratio 0.75) in
            // a 1080x1920 view (0.5625) sets width to 1920*0.75 = 1440; otherwise height becomes
            // width*4/3.
            if ((previewSize.height / ((double) previewSize.width) * 1.0) > (surfaceView.getWidth() / ((double) surfaceView.getHeight()) * 1.0d)) {
                lp.width = (int) (surfaceView.getHeight() * (previewSize.height / ((double) previewSize.width) * 1.0));
            } else {
                lp.height = (int) (surfaceView.getWidth() * (previewSize.width / ((double) previewSize.height) * 1.0));
            }
            viewHeight = lp.height;
            viewWidth = lp.width;
            surfaceView.setLayoutParams(lp);
            param.setPreviewSize(previewSize.width, previewSize.height);

            // NV21 is the format passed on to faceDet and ImageUtil along with previewWidth and
            // previewHeight.
            param.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(param);
            // Continuous focus is set in its own try, so a device that rejects it still gets a
            // preview.
            try {
                param = camera.getParameters();
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(param);
            } catch (Exception e) {
                e.printStackTrace();
            }

            camera.startPreview();
            previewing = true;
            initSdkAndStart();

            // The callback is registered after the SDK and the action list exist, then the
            // detection thread is started if none is running.
            camera.setPreviewCallback(previewCallback);
            if (!detecting) {
                startDetectThread();
            }
            previewStartTime = new Date().getTime();
        } catch (Exception e) {
            // Any failure releases the camera. The first failure shows the permission prompt; a
            // later one ends the flow with an AUTHORITY_FAILD response passed back with RESULT_OK.
            e.printStackTrace();
            if (camera != null)
                camera.release();
            camera = null;
            LogManager.addLiveLog(LogBuilder.buildBody("cameraError", LogLevel.INFO,
                    "msg", e.getMessage(), "isFirst", String.valueOf(firstCameraError)), 1);
            if (firstCameraError) {
                firstCameraError = false;
                showPermissionDenied(Manifest.permission.CAMERA);
            } else {
                BaseResponse baseResponse = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
                activity.optionBack(Activity.RESULT_OK, baseResponse.toJson());
            }
        }
    }

    /**
     * 收集预览帧，用于活体检测
     */
    private Camera.PreviewCallback previewCallback = new FramePreviewCallback(this);

    /* 预览帧回调：统计相机帧间隔并缓存最新帧 */
    void onPreviewFrame(byte[] data) {
        //计算相机帧间隔
        long currentTime = System.currentTimeMillis();
        // Stores this interval in the ring, e.g. frames 33 ms apart store 33; the mean over all 20
        // slots becomes cameraTime.
        cameraIntervals[cameraFrameIndex++ % cameraIntervals.length] = (int) (currentTime - lastCameraFrameTime);
        lastCameraFrameTime = currentTime;
        int total = 0;
        for (int v : cameraIntervals) {
            total += v;
        }
        if (faceInfo == null) {
            faceInfo = new FaceInfo();
        }
        faceInfo.cameraTime = total * 1.0f / cameraIntervals.length;
        // 相机帧
        if (frameCount == Integer.MAX_VALUE) {
            // Both counters reset together, so run()'s processed < frameCount test still sees new
            // frames after the wrap.
            processedFrameCount = frameCount = 0;
        }
        // The buffer is sized from the first frame, so every later frame must have the same
        // length.
        if (frameData == null) {
            frameData = new byte[data.length];
        }
        // Copying under the lock keeps the detection thread from reading a frame while it is being
        // overwritten.
        synchronized (frameLock) {
            ++frameCount;
            System.arraycopy(data, 0, frameData, 0, data.length);
            pushFrameCache(data);
        }
    }

    private void pushFrameCache(byte[] data) {
        // Appends until five entries exist, then shifts each key down and puts the newest at key
        // 4. Example: keys 0..4 hold f1..f5; f6 makes them f2..f6.
        if (frameCache.size() < 5) {
            frameCache.put(frameCache.size(), data);
        } else {
            for (int i = 0; i < frameCache.size(); i++) {
                if (i < frameCache.size() - 1) {
                    frameCache.put(i, frameCache.get(i + 1));
                } else {
                    frameCache.put(i, data);
                }
            }
        }
    }


    /**
     * 检测子线程，里面有动作快速响应，动作超时提示，人脸停留提示
     */
    @Override
    public void run() {
        // Processes only the newest frame and sleeps 5 ms when none is waiting; frames arriving
        // during a pass are skipped.
        while (detecting) {
            if ((processedFrameCount < frameCount) && (frameData != null)) {


                //计算sdk帧间隔
                long currentTime = System.currentTimeMillis();
                frameIntervals[frameIndex++ % frameIntervals.length] = (int) (currentTime - lastFrameTime);
                lastFrameTime = currentTime;
                int total = 0;
                for (int v : frameIntervals) {
                    total += v;
                }
                // Mean SDK pass interval over the last 20 passes.
                faceInfo.frameTime = total * 1.0f / frameIntervals.length;

                processedFrameCount = frameCount;
                synchronized (frameLock) {
                    if (faceAr == null) {
                        return;
                    }
                    // The live-score flag is true only during the action phase after the quality
                    // requirement was met.
                    boolean ifGetThresholdLiveScore = actionActive && inLivingPhase && passedCount >= requiredCount;
                    int faceDetResult = faceAr.faceDet(frameData, previewWidth, previewHeight, faceInfo, ifGetThresholdLiveScore);
                    // The focus rectangle is the face box shrunk by 10 pixels on each side;
                    // updateFocus throttles it.
                    updateFocus(new Rect(faceInfo.faceX + 10, faceInfo.faceY + 10, faceInfo.faceX + faceInfo.faceSize - 10, faceInfo.faceY + faceInfo.faceSize - 10));
                    faceInfo.errorString = "";
                    if (faceInfo.faceCount > 1) {
                        faceInfo.errorString = getStringSafe(R.string.super_live_max_faces);
                        multiFaceCount++;
                        if (multiFaceCount == 5) {
                            multiFaceCount = 0;
                            handler.sendEmptyMessage(10002);
                        }
                    } else {
                        // Large face: size over 0.6 of preview height, e.g. over 288 for a
                        // 480-high preview.
                        if (faceInfo.hasFace && (faceInfo.faceSize / (previewHeight * 1.0f) > FACE_LARGE_RATIO)) {
                            bigFaceCount++;
                            if (bigFaceCount >= 15) {
                                handler.sendEmptyMessage(10014);
                                bigFaceCount = 0;
                            }
                        }
                        // Quality scoring skips the first five frames and needs a single face
                        // looking at the screen, until requiredCount is reached.
                        if (passedCount < requiredCount && frameCount > 5 && faceInfo.hasFace && faceInfo.isFaceToScreen) {
                            // Crops the face box widened by 10 pixels and heightened by 100 pixels
                            // on each side.
                            Rect rect = new Rect(faceInfo.faceX - 10, faceInfo.faceY - 100, faceInfo.faceX + faceInfo.faceSize + 10, faceInfo.faceY + faceInfo.faceSize + 100);
                            // The crop must end above previewWidth plus 60, e.g. bottom < 700 for
                            // a 640-wide preview.
                            if (rect.bottom < previewWidth + 60) {
                                // 获得最优照片
                                LLBitmap llBitmap = new LLBitmap();
                                bestRect = rect;
                                ImageUtil.byte2BitmapByCheck(llBitmap, frameData, previewWidth, previewHeight, rect, 10, Bitmap.Config.ARGB_8888);
                                long elapsed = System.currentTimeMillis() - faceStableStart;
                                // Frames scoring 0 are ignored. Within 3 s, each scored frame
                                // counts while the best score is 15 or more, and 10 to 14 only
                                // adds to almostCount. After 3 s, a best score of 10+ counts the
                                // frame plus all almost frames, e.g. almostCount 3 gives
                                // passedCount += 4.
                                if (llBitmap.score != 0) {
                                    if (bestBitmap == null || llBitmap.score > bestBitmap.score)
                                        bestBitmap = llBitmap;
                                    if (elapsed < 3000) {
                                        if (bestBitmap.score >= 15) {
                                            ++passedCount;
                                            lastProgressTime = System.currentTimeMillis();
                                        }
                                        if ((bestBitmap.score >= 10) && (bestBitmap.score < 15))
                                            ++almostCount;
                                    } else {
                                        if (bestBitmap.score >= 10) {
                                            passedCount += almostCount;
                                            almostCount = 0;
                                            ++passedCount;
                                            lastProgressTime = System.currentTimeMillis();
                                        }
                                    }

                                    // Saves the best crop and posts 10005; the outer passedCount
                                    // check stops further scoring, so this fires once.
                                    if (passedCount >= requiredCount) {
                                        ImageUtil.saveBitmap(bestImagePath, bestBitmap.bitmap);
                                        handler.sendEmptyMessage(10005);
                                    }
                                }
                                // 打点判断3.5秒内没有合格
                                if (faceStableStart < 1) {
                                    faceStableStart = System.currentTimeMillis();
                                } else {
                                    if (elapsed > 3500) {
                                        faceStableStart = 0;
                                        smallFaceStart = 0;
                                        // 判断当前是大脸还是小脸
                                        if (bestBitmap == null) {
                                            // 小脸
                                            if (faceInfo.faceSize / (previewHeight * 1.0f) < FACE_SMALL_RATIO) {
                                                handler.sendEmptyMessage(10015);
                                            } else {
                                                handler.sendEmptyMessage(10011);
                                            }
                                        } else {
                                            handler.sendEmptyMessage(10005);
                                        }
                                    }
                                }
                            }
                        } else {
                            // No usable frame here: the stable timer restarts. A face-size tip is
                            // sent only with no best crop yet, after 4 s without progress and 1.5
                            // s since smallFaceStart, and only when a face is seen.
                            faceStableStart = 0;
                            if (smallFaceStart < 1) {
                                smallFaceStart = System.currentTimeMillis();
                            }
                            if (bestBitmap == null && System.currentTimeMillis() - lastProgressTime > 4000 && System.currentTimeMillis() - smallFaceStart > 1500) {
                                if (faceInfo.hasFace) {
                                    // 小脸
                                    if (faceInfo.faceSize / (previewHeight * 1.0f) < FACE_SMALL_RATIO) {
                                        handler.sendEmptyMessage(10015);
                                    } else {
                                        handler.sendEmptyMessage(10011);
                                    }
                                    smallFaceStart = 0;
                                }
                            }
                        }
                    }

                    // After 10 s without progress in the action phase, 10006 is sent once, and
                    // timedOut stops further action marking.
                    if (inLivingPhase && lastProgressTime > 0 && System.currentTimeMillis() - lastProgressTime > 10000) {
                        if (!timeoutHandled) {
                            lastProgressTime = System.currentTimeMillis();
                            timeoutHandled = true;
                            timedOut = true;
                            handler.sendEmptyMessage(10006);
                        }
                    } else {
                        if (inLivingPhase && passedCount >= requiredCount) {
                            // A result of -1 sends 10002; otherwise the flag is ORed, so once true
                            // it stays true.
                            if (faceDetResult == -1) {
                                handler.sendEmptyMessage(10002);
                            } else if (!timedOut && actionIndex >= 0 && actionIndex < actionPassed.size()) {
                                try {
                                    boolean stateChanged = false;
                                    final boolean previous = actionPassed.get(actionIndex);
                                    actionPassed.set(actionIndex, previous || faceDetResult == 1);
                                    if (previous != actionPassed.get(actionIndex)) {
                                        stateChanged = true;
                                    }
                                    // On a flag's first change to true, progress time is refreshed
                                    // and a copy of the frame is stored, since frameData is
                                    // overwritten by the next camera frame; then 10001 is sent.
                                    if (stateChanged) {
                                        lastProgressTime = System.currentTimeMillis();
                                        if (this.handler != null) {
                                            byte[] actionBytes = new byte[frameData.length];
                                            System.arraycopy(frameData, 0, actionBytes, 0, frameData.length);
                                            actionPhotos.put(actionIndex, actionBytes);
                                            this.handler.sendEmptyMessage(10001);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void updateFocus(Rect rect) {
        long current = System.currentTimeMillis();
        // Runs at most once per 1.5 s. Coordinates map to the camera's -1000..1000 space, e.g. top
        // 160 with previewWidth 640 gives 160*2000/640-1000 = -500.
        if (current - lastFocusTime2 <= 1500) return;
        lastFocusTime2 = current;
        lastAutoFocusTime = current;


        /*
         * Rect: 2000*2000 的坐标系
         * 1: left -x
         * 2: top  -y
         * 3: right-x
         * 4: buttom -y
         */
        int top = rect.top * 2000 / previewWidth - 1000;
        int right = rect.right * 2000 / previewHeight - 1000;
        int bottom = rect.bottom * 2000 / previewWidth - 1000;
        int left = rect.left * 2000 / previewHeight - 1000;
        top = clampFocus(top);
        right = clampFocus(right);
        bottom = clampFocus(bottom);
        left = clampFocus(left);
        try {
            if (camera != null) {
                Camera.Parameters params = camera.getParameters();
                // Macro focus is chosen only when the device lists it.
                if (params.getSupportedFocusModes() != null
                        && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                }
                if (params.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> areas = new ArrayList<>();
                    // The area is built with top as left and left as top, so the frame's vertical
                    // position becomes the area's x axis.
                    Rect r = new Rect(top, left, bottom, right);
                    areas.add(new Camera.Area(r, 1000));
                    params.setMeteringAreas(areas);
                }
                camera.setParameters(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int clampFocus(int value) {
        if (value > 1000) {
            return 1000;
        }
        if (value < -1000) {
            return -1000;
        }
        return value;
    }

    /**
     * 每完成一个任务就会调用这个回调
     */
    public synchronized void onActionEnd(FVSdk.LivingAction liveStatus, boolean success, int errorType) {

        LogUtil2.log("onEndLiving:" + liveStatus.toString() + " succeed : " + success);
        // durationLog collects each action's milliseconds separated by commas, e.g. "2310,1875".
        if (durationLog.length() != 0) {
            durationLog.append(",");
        }
        durationLog.append(System.currentTimeMillis() - actionStartTime);
        LogManager.addLiveLog(LogBuilder.buildBody("liveActions", LogLevel.INFO,
                "takes", "" + (System.currentTimeMillis() - actionStartTime),
                "type", "" + liveStatus.getTypeCode(),
                "success", success ? "1" : "0",
                "failType", "" + errorType), 0);
        // The delayed end runnable runs 1.5 s later whatever the result.
        tipLongText.postDelayed(new DelayedEndRunnable(this), 1500);
        tipLayout.setVisibility(View.GONE);
        identifyImage.setVisibility(View.VISIBLE);
        if (success) {
            // Runs before actionIndex changes, since it reads the action at the current index.
            checkActionSimilarity();
            liveRound = 0;
            liveStep = 0;
            // Passing the current index only reassigns it; no restart happens on success.
            setActionIndex(actionIndex);

            identifyImage.setImageResource(R.drawable.udcredit_ic_identify_success);
            // The stored frame is removed from the map as it is handed to the upload.
            uploadActionPhoto(liveStatus, actionPhotos.remove(actionIndex));

            // 最后一个动作
            if (actionIndex == actionList.size() - 1) {
                finished = true;
                detecting = false;
                actionActive = false;
                surfaceOverView.startAnimator();
                submitLiving();
                LogManager.addLiveLog(LogBuilder.buildBody("finish", LogLevel.INFO,
                        "msg", "finish"), 0);
            } else {
                // 不是最后一个动作，开始下一个动作
                actionIndex++;
                handler.sendEmptyMessageDelayed(10003, 500);
            }
        } else {
            // A failure after the final success is ignored.
            if (finished) return;
            identifyImage.setImageResource(R.drawable.udcredit_ic_identify_failed);
            //失败，清空成功数组
            actionRecord = new JSONObject();
            //清空保存的动作帧
            actionPhotos.clear();
            // Clears stored frames and records and draws a new action list from index 0.
            setActionIndex(-1);
            actionIndex = 0;
        }
    }

    /**
     * 比较眨眼 前后极原始图片动作相似度
     */
    private void checkActionSimilarity() {
        float score = 0;
        // Compares only for blink and only when a best crop exists; the logged score is 0
        // otherwise.
        if (actionList.get(actionIndex) == LivingAction.FVLivingBlink && bestBitmap != null) {
            score = ImageUtil.detectSame(bestBitmap.bitmap, frameData, previewWidth, previewHeight);
            // 相似度较低时，用缓存的最早一帧重新生成最佳照片
            if (score < 0.9)
                saveBestCompare();
        }
        LogManager.addLiveLog(LogBuilder.buildBody("live_action_compare", LogLevel.INFO,
                "score", String.valueOf(score)), 1);
    }

    private void saveBestCompare() {
        LLBitmap llBitmap = new LLBitmap();
        // Uses the last quality crop rectangle and passes 0 where the scoring path passes 10.
        ImageUtil.byte2BitmapByCheck(llBitmap, frameCache.get(0), previewWidth, previewHeight, bestRect, 0, Bitmap.Config.ARGB_8888);
        bestBitmap = llBitmap;
    }

    /**
     * 提示活体检测超时函数
     */
    final void checkTimeoutTip() {
        // Type 11 means nothing is tracked. Past 10 s without the long tip shown, the type becomes
        // 10; in type 10, past 13 s the long tip is hidden and the type returns to 11.
        if (currentActionType == 11) return;
        if (currentActionType == 10 && System.currentTimeMillis() - actionStartTime > 13000) {
            tipLongText.setVisibility(View.GONE);
            currentActionType = 11;
        } else if (System.currentTimeMillis() - actionStartTime > 10000) {
            if (tipLongText.isShown()) {
                return;
            }
            if (currentActionType == LivingAction.FVLivingSmile.ordinal()) {
                currentActionType = 10;
            } else if (currentActionType == 10) {
                currentActionType = 10;
            } else {
                currentActionType = 10;
            }
        }
    }

    /**
     * Each upload runs in its own ActionPhotoTask; since a failed action replaces actionRecord, a
     * retried round may upload the same type again.
     */
    @SuppressLint("StaticFieldLeak")
    public void uploadActionPhoto(FVSdk.LivingAction index, byte[] dateImg) {
        //已记录超过 5 个或该类型已上传过时不再上传
        if (actionRecord.length() <= 5 && !actionRecord.has(String.valueOf(index.getTypeCode()))) {
            new ActionPhotoTask(this, dateImg, index).execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void submitLiving() {
        // Shows the progress dialog before starting SubmitTask.
        activity.showProgress(true);
        activity.setProgress(getStringSafe(R.string.live_progress_title));
        new SubmitTask(this).execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void uploadFile(String video) {
        new UploadFileTask(this, video).execute();
    }

    String toJson(SuperBean request) {
        // A new Gson instance is built for each call.
        final Gson jsonParser = new Gson();
        return jsonParser.toJson(request);
    }

    void notifyResult(String baseResponse) {
        // Results, including errors, are returned with RESULT_OK; the outcome is in the response
        // string.
        activity.optionBack(Activity.RESULT_OK, baseResponse);
    }

    /**
     * 释放人脸 SDK
     */
    public static void releaseFaceAr() {
        if (faceAr != null) {
            // release is called only after a successful init, but the reference is always cleared.
            if (sdkInited) {
                faceAr.release();
                sdkInited = false;
            }
            faceAr = null;
        }
    }

    @Override
    public void onAgreementResult(boolean agree) {
        super.onAgreementResult(agree);
        agreeCheckBox.setChecked(agree);
        // Agreeing enables the start button, shows the preview and starts detection if it is not
        // running; declining disables the button and hides the preview.
        if (agree) {
            tipStartText.setText("");
            startButton.setEnabled(true);
            setStartButtonEnabled();
            maskView.setBackgroundResource(R.drawable.udcredit_shape_mask_background_gary);
            surfaceView.setVisibility(View.VISIBLE);
            if (!detecting) {
                startDetectThread();
            }
        } else {
            tipStartText.setText("");
            startButton.setEnabled(false);
            setStartButtonDisabled();
            maskView.setBackgroundResource(R.drawable.udcredit_shape_mask_background);
            surfaceView.setVisibility(View.INVISIBLE);
        }
    }

    private void setStartButtonEnabled() {
        // Both states keep the same text colour and differ only in background.
        startButton.setBackgroundResource(R.drawable.udcredit_shape_face_start);
        startButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.ocr_simple_startButtonTitleColor));
    }

    private void setStartButtonDisabled() {
        startButton.setBackgroundResource(R.drawable.udcredit_shape_face_start_gray);
        startButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.ocr_simple_startButtonTitleColor));
    }

    void showTip(String tip) {
        tipLongText.setVisibility(View.VISIBLE);
        tipLongText.setText(tip);
        // The no-argument Handler binds to the calling thread's looper, so this must be called on
        // a looper thread such as the UI thread.
        new Handler().postDelayed(new DelayedEndRunnable(this), 1500);
    }

    /**
     * Static, so these counters are shared by every instance of the fragment.
     */
    public static int liveStep = 0;
    public static int liveRound = 0;
    /**
     * Thresholds on face size over preview height, e.g. for 480: above 288 is large, below 192 is
     * small.
     */
    public static float FACE_LARGE_RATIO = 0.6f;
    public static float FACE_SMALL_RATIO = 0.4f;

    /**
     * Receives the numeric messages posted from the detection thread and from the action methods.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new LivingHandler(this);
    /**
     * Passed to FaceAr.init in initFaceSdk.
     */
    private FaceAr.FaceChangeListener faceChangeListener = new FaceChangeHandler(this);

    /**
     * Registered on the surface holder in initViews and in every onResume.
     */
    private SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);
}
