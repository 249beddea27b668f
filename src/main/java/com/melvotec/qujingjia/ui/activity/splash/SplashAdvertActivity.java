/*
 * Shows an opening splash ad and then opens MainActivity. onCreate asks the presenter for a
 * summary, and showCommonResult2 uses the result to set AppConfig.mode: 0 selects SplashAD,
 * anything else selects TTAdNative. On Android 6.0 and later the missing permissions are requested
 * first. Every path ends in goToNext or SkipToMainRunnable. goToNext works with the canJump flag,
 * which onPause clears and onResume sets, so the page only advances while it is in the foreground.
 * For TTAdNative, messageHandler acts as a 2000 ms fallback timer that the load listener cancels.
 */
package com.melvotec.qujingjia.ui.activity.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.AdManagerHolder;
import com.melvotec.qujingjia.contract.common.CommonResultView2;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.d.summary.SummaryPresenter;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.utils.WeakHandler;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开屏广告
 *
 */
public class SplashAdvertActivity extends Activity implements SplashADListener, WeakHandler.Callback2 ,CommonResultView2{

    /**
     * Package-private so SplashAdLoadListener can add the TTAdNative splash view to it.
     */
    ViewGroup adContainer;
    private SplashAD splashAd;

    private TextView skipView;
    private ImageView splashHolder;
    private TTAdNative ttAdNative;
    private SummaryPresenter presenter;
    /**
     * Set by SplashAdLoadListener on a successful load; onMessage reads it to decide whether the
     * fallback timer should still navigate.
     */
    boolean adLoaded;
    /** 是否可以显示下一个页面 */
    public boolean canJump = false;
    /**
     * From the need_start_demo_list extra; when false, the activity finishes without opening
     * MainActivity.
     */
    boolean startDemoList = true;

    /**
     * 无广告时页面跳转的最短延迟时间
     */
    private int timeoutMillis = 2000;
    /**
     * Set when the SplashAD fetch starts, so onNoAD can measure how long the failed load took.
     */
    private long loadStartTime = 0;
    /**
     * Main-looper handler used only for the SkipToMainRunnable delay, and cleared in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 穿山甲广告加载超时处理
     */
    final WeakHandler messageHandler = new WeakHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash_advert);
        adContainer = (ViewGroup) this.findViewById(R.id.splash_container);
        skipView = (TextView) findViewById(R.id.skip_view);
        splashHolder = (ImageView) findViewById(R.id.splash_holder);
        presenter=new SummaryPresenter(this);
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        startDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
        if (!needLogo) {
            // 隐藏logo
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }
        // Nothing else happens until the presenter answers through showCommonResult2, which picks
        // the ad mode.
        presenter.loadSummary();
    }

    private void showSplashAd(){
        //根据开关判断显示哪种广告
        if (AppConfig.mode==0) {
            //广点通开屏广告
            skipView.setVisibility(View.VISIBLE);
            // The final 0 is passed as SplashAD's fetchDelay; skipView is passed as the skip
            // container, so onADTick can update its text.
            fetchGdtSplashAd(this, adContainer, skipView, "YOUR_GDT_APP_ID", getPosId(),
                    this, 0);
        }else{
            skipView.setVisibility(View.GONE);
            //注册穿山甲
            ttAdNative = AdManagerHolder.getAdManager().createAdNative(this);
            // Fallback timer: if no load result has cancelled it within 2000 ms, onMessage
            // navigates on its own.
            messageHandler.sendEmptyMessageDelayed(1,2000);
            loadCsjSplashAd();
        }
    }
    private void loadCsjSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The last argument of 2000 matches the fallback timer's 2000 ms.
        ttAdNative.loadSplashAd(adSlot, new SplashAdLoadListener(this), 2000);
    }

    @Override
    public void onMessage(Message message) {
        // Only what == 1, the fallback timer, is acted on; canJump is forced true so goToNext
        // navigates now instead of only arming the flag.
        if (message.what == 1) {
            if (!adLoaded) {
                Logger.logError("CSJ","广告已超时，跳到主页面");
                canJump = true;
                goToNext();
            }
        }
    }

    /**
     * 从Intent中获取广告位ID，没有时使用默认值。
     *
     * @return 广告位ID
     */
    private String getPosId() {
        String posId = getIntent().getStringExtra("pos_id");
        // A null or empty pos_id extra falls back to the default id.
        return TextUtils.isEmpty(posId) ? "YOUR_GDT_POS_ID" : posId;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            showSplashAd();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns true for an empty array, because the loop then finds no PERMISSION_DENIED entry.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        boolean hasAllGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                hasAllGranted = false;
                break;
            }
        }

        return hasAllGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Any other request code, or a single denial, takes the else branch: a toast, the app's
        // settings page, and finishing without opening MainActivity.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            showSplashAd();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            startActivity(intent);
            this.finish();
        }
    }

    private void fetchGdtSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, String appId,
                                  String posId, SplashADListener adListener, int fetchDelay) {

        // Taken before the SplashAD is created, so the elapsed time in onNoAD includes the whole
        // fetch.
        loadStartTime = System.currentTimeMillis();
        Map<String, String> extras = new HashMap<>();
        extras.put("tag_s1", "value_s1");
        extras.put("tag_s2", "value_s2");
        splashAd = new SplashAD(activity, skipContainer, appId, posId, adListener, fetchDelay, extras);
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setLoginAppId("testAppId");
        loadAdParams.setLoginOpenid("testOpenId");
        loadAdParams.setUin("testUin");
        splashAd.setLoadAdParams(loadAdParams);
        // Loads the ad and shows it in adContainer; the results come back through this activity's
        // SplashADListener methods.
        splashAd.fetchAndShowIn(adContainer);
    }

    @Override
    public void onADPresent() {
        Logger.logError("GDT", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        Logger.logError("GDT", "SplashADClicked clickUrl: " + (splashAd.getExt() != null ?
                splashAd.getExt().get("clickUrl") : ""));
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余的毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Logger.logError("GDT", "SplashADTick " + millisUntilFinished + "ms");
        // Rounds to whole seconds, for example 2600 ms becomes 2.6 and shows as 3.
        skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADExposure() {
        Logger.logError("GDT", "SplashADExposure");
    }

    @Override
    public void onADDismissed() {
        Logger.logError("GDT", "SplashADDismissed");
        goToNext();
    }

    /**
     * 拉取广告失败的回调
     */
    @Override
    public void onNoAD(AdError error) {
        Logger.logError("GDT", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg()));

        /*
         * 无广告时至少延迟 timeoutMillis 再跳转。
         *
         * 已经过去的时间
         */
        long alreadyDelayMills = System.currentTimeMillis() - loadStartTime;
        // 剩余需要延迟的时间
        long shouldDelayMills = alreadyDelayMills > timeoutMillis ? 0 : timeoutMillis - alreadyDelayMills;

        handler.postDelayed(new SkipToMainRunnable(this), shouldDelayMills);
    }



    /**
     * Needs two signals before it navigates. Example: the user clicks the ad and leaves, so
     * onPause clears canJump; the ad is then dismissed and this call only sets canJump; on return,
     * onResume sees canJump and calls here again, which opens MainActivity and finishes.
     */
    final void goToNext() {
        Logger.logError("GDT", "next() canJump = " + canJump);
        if (canJump) {
            if (startDemoList) {
                this.startActivity(new Intent(this, MainActivity.class));
            }
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logError("GDT", "onPause()");
        // Clearing the flag makes an ad callback that arrives while the page is hidden only arm it
        // instead of navigating.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logError("GDT", "onResume()");
        // Finishes a goToNext that was deferred while paused; on the first resume canJump is still
        // false, so this is skipped.
        if (canJump) {
            goToNext();
        }
        // Set after the check, so a later ad callback in the foreground navigates at once.
        canJump = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logError("GDT", "onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logError("GDT", "onDestroy()");
        // Drops a pending SkipToMainRunnable; messageHandler is not cleared here.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so the splash ad cannot be left by key press.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void showCommonResult2(CommonResult2 result) {
        // With no result no ad is attempted, and canJump is set so goToNext navigates at once.
        if (result==null) {
            canJump = true;
            goToNext();
            return;
        }
        // Only the exact string "0" selects mode 0; null or any other value selects mode 1.
        if ("0".equals(result.getResult())) {
            //广点通广告
            AppConfig.mode=0;
        }else{
            //穿山甲广告
            AppConfig.mode=1;
        }
        // Runtime permission checks exist only from Android 6.0, API 23, so older versions go
        // straight to the ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0及以上先检查危险权限
            checkPermissions();

        } else {
            // Android版本小于6.0，不需要申请权限，直接显示广告
            showSplashAd();
        }
    }
}
