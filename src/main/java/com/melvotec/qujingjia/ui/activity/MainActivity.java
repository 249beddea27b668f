/*
 * Hosts the app's bottom-tab screen and the in-app update flow. onCreate binds the views and wires
 * every tab to onClick, then setUp creates the version presenter, picks the first tab from the
 * launch extras or from the saved "tab" value, asks for phone-state permission, and starts the
 * security and ads SDKs. selectTab and showFragment share currentTabId, selectedTab and
 * currentFragment to keep one tab highlighted and one fragment visible. Once the presenter returns
 * a newer version through showAppVersion, the update panel appears. startDownload then hands an
 * UpdateDownloadCallback to DownloadManager, which shows progress in the panel or in a
 * notification and finally opens the package installer.
 */
package com.melvotec.qujingjia.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aliyun.security.yunceng.android.sdk.YunCeng;
import com.google.android.gms.ads.MobileAds;
import com.melvotec.qujingjia.AppConfig;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.home.AppVersionView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.analytics.AnalyticsHelper;
import com.melvotec.qujingjia.download.DownloadInfo2;
import com.melvotec.qujingjia.download.DownloadManager;
import com.melvotec.qujingjia.download.DownloadViewHolder;
import com.melvotec.qujingjia.model.bean.home.AppVersion;
import com.melvotec.qujingjia.ui.earnpoints.EarnPointsFragment;
import com.melvotec.qujingjia.home.HomeFragment;
import com.melvotec.qujingjia.view.fragment.mine.MineFragment;
import com.melvotec.qujingjia.view.fragment.mybid.BidActivitiesFragment;
import com.melvotec.qujingjia.shopping.ShoppingFragment;
import com.melvotec.qujingjia.presenter.home.AppVersionPresenter;
import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.ui.activity.mine.BillLadingDetailActivity;
import com.melvotec.qujingjia.ui.activity.mine.MemberCenterActivity;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.melvotec.qujingjia.utils.AppInfoUtils;
import com.melvotec.qujingjia.utils.DeviceInfo;
import com.melvotec.qujingjia.utils.DeviceInfo2;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.views.DownloadProgressView;
import com.melvotec.qujingjia.views.TabIconView;

import java.io.File;
import java.math.BigDecimal;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Acts as the single click listener for the tabs and VIP views, and as the view that receives the
 * presenter's version result.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,AppVersionView {
    /**
     * Version-check presenter, created in setUp; initAnalytics calls it, so setUp must run first.
     */
    private AppVersionPresenter analytics;
    /**
     * Last non-null version received by showAppVersion; a granted permission result for request
     * code 10000 downloads this version.
     */
    private AppVersion appVersion;

    // 通知栏
    private NotificationManager notificationManager;
    /**
     * Shared with UpdateDownloadCallback, which creates both this and the manager on the first
     * non-forced download event and then reuses them for notification id 1.
     */
    private Notification.Builder notificationBuilder;
    /**
     * Callback most recently handed to DownloadManager by startDownload.
     */
    private UpdateDownloadCallback downloadCallback;
    /**
     * Downloaded package set by onSuccess; both installer paths build their intent from it.
     */
    private File apkFile;

    /**
     * Puts the tab id (10001 to 10005, mapped in selectTab) and bid type into extras that setUp
     * and onNewIntent both read.
     */
    public static void start(Context context, int init_fragment, String myBidType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("init_fragment", init_fragment);
        intent.putExtra("myBidType", myBidType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: bindViews fills the fields that setClickListeners uses, and setUp
        // creates the presenter that initAnalytics calls.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        bindViews();
        setClickListeners();
        setUp(savedInstanceState);
        initAnalytics();

        // Device info is only collected in dev builds.
        if (AppConfig.isDev) {
            AnalyticsHelper.getDeviceInfo(this);
        }
    }

    private void initAnalytics() {
        // The result comes back asynchronously through showAppVersion.
        analytics.checkAppVersion("qujingjia");
    }

    @Override
    public void initData() {
        // Sets the page name field inherited from BaseActivity.
        pageName = "p_main";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tab only changes when the extra is present; if it is there but not an int, 10001
        // (home) is used.
        if (intent != null&&intent.hasExtra("init_fragment")) {
            int init_fragment = intent.getIntExtra("init_fragment", 10001);
            String myBidType = intent.getStringExtra("myBidType");
            Logger.logError(activityName, "setTab " + init_fragment);
            selectTab(init_fragment, myBidType);
        }
        //点击进入指定详情页面
        Bundle bundle = intent.getExtras();
        // The "activity" extra picks a destination. For example, "qujingjia.billLading" together
        // with a billLadingId opens that bill detail, and unknown values fall through with no
        // effect.
        if (bundle != null) {
            String msgExtra = bundle.getString("activity");
            if (!TextUtils.isEmpty(msgExtra)) {

                switch (msgExtra) {

                    case "qujingjia.activity"://我来竞价
                        String activityId = bundle.getString("activityId");
                        BidPriceActivity.start(this, activityId);
                        Logger.logError("push MainActivity", "通知点击跳转到我来竞价 activityId=" + activityId);
                        break;
                    case "qujingjia.tabMine":
                        selectTab(10005, "");
                        break;
                    case "qujingjia.myBid":
                        // A signed-out user is sent to WxauthActivity. The return also skips the
                        // url handling and the log line below.
                        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                            WxauthActivity.startWxauth(MainActivity.this, "1");
                            return;
                        } else {
                            selectTab(10002, "");
                        }

                        break;
                    case "qujingjia.billLading":
                        String billLadingId = bundle.getString("billLadingId");
                        BillLadingDetailActivity.start(this, billLadingId);
                        Logger.logError("push MainActivity", "通知点击跳转到提货单 billLadingId=" + billLadingId);
                        break;
                }
            }
            // The url extra is checked separately from "activity", so one push can open both a
            // destination and a web page.
            String url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                WebviewActivity.start(this, url, null);
            }
            Logger.logError("push MainActivity", "extra =" + msgExtra + ",url=" + url);
        }
    }

    /**
     * 底部导航选项卡
     */
    private TabIconView homeTab, myBidTab, shoppingTab, earnPointsTab, mineTab;
    /**
     * Tab that is currently highlighted. Its click listener is removed so tapping it again does
     * nothing; selectTab puts the listener back when another tab is chosen.
     */
    private TabIconView selectedTab;
    private FragmentManager fragmentManager;
    /**
     * Fragment on screen now; the next showFragment hides it before showing the next one.
     */
    private Fragment currentFragment;
    /**
     * Reassigned for each transaction; showFragment uses two transactions per switch.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Each tab fragment is created the first time its tab is selected and then kept. Later
     * switches show or hide it instead of replacing it.
     */
    private HomeFragment homeFragment;
    private BidActivitiesFragment myBidFragment;
    private ShoppingFragment shoppingFragment;
    private EarnPointsFragment earnPointsFragment;
    private MineFragment mineFragment;
    /**
     * Saved under "tab" in onSaveInstanceState and read back in setUp.
     */
    private int currentTabId;
    private View memberCenterView;
    /**
     * Update panel; it is also passed as the root view to UpdateDownloadCallback, whose fields
     * name its child layouts.
     */
    RelativeLayout updateContainer;

    /**
     * 绑定控件
     */
    private void bindViews() {
        // Also assigns vipUpdateLayout and vipUpdateImage, which are declared further down. Every
        // view here must exist in ac_main, or the listener setup that follows fails on a null
        // view.
        homeTab = (TabIconView) findViewById(R.id.ac_main_tab_home);
        myBidTab = (TabIconView) findViewById(R.id.ac_main_tab_my_bid_activities);
        shoppingTab = (TabIconView) findViewById(R.id.ac_main_tab_shopping);
        earnPointsTab = (TabIconView) findViewById(R.id.ac_main_tab_earn_points);
        mineTab = (TabIconView) findViewById(R.id.ac_main_tab_mine);
        updateContainer = (RelativeLayout) findViewById(R.id.rl_update_container);
        vipUpdateLayout = (RelativeLayout) findViewById(R.id.ac_main_vip_update_rl);

        vipUpdateImage = (ImageView) findViewById(R.id.ac_main_vip_update_iv);
        memberCenterView = findViewById(R.id.ac_main_member_center_view);
    }

    private void setClickListeners() {
        // Every tab and VIP view goes through onClick, which dispatches on the view id.
        homeTab.setOnClickListener(this);
        myBidTab.setOnClickListener(this);
        shoppingTab.setOnClickListener(this);
        earnPointsTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        vipUpdateLayout.setOnClickListener(this);
        memberCenterView.setOnClickListener(this);
    }

    private void setUp(Bundle savedInstanceState) {
        // The activity itself is the view the presenter reports back to.
        analytics = new AppVersionPresenter(this);
        //获取fragmentManager管理器
        fragmentManager = getSupportFragmentManager();
        //如果界面被强制销毁，就显示销毁前的fragment

        if (savedInstanceState == null) {
            //选择展示哪个Tab
            selectTab(getIntent().getIntExtra("init_fragment", 10001), getIntent().getStringExtra("myBidType"));
        } else{
            // If no "tab" key is stored, getInt returns 0, which matches no case, so no fragment
            // is added and no tab is highlighted.
            int savedTab = savedInstanceState.getInt("tab");
            selectTab(savedTab, "");
            Log.e(activityName,"onCreate get the savedInstanceState tab=" + savedTab);
        }

        //获取imei需要读手机状态权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 10001 is answered in onRequestPermissionsResult, which logs the IMEI
            // once permission is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    10001);
        } else {
            new Build();
            // When permission was already granted, the IMEI and model are logged right away.
            String model = Build.MODEL;
            Logger.logError(activityName, "READ_PHONE_STATE_PERMISSION 授权成功 DeviceId=" + DeviceInfo.getImei(this) + ",model=" + model);
        }

        //同步初始化SDK
        int ret = YunCeng.initEx(this.getResources().getString(R.string.appkey), "default");

        // A return value of 0 is treated as success and anything else as failure; both are only
        // logged.
        if (ret != 0) {
            //初始化失败
            Logger.logError(activityName, "sdk initfailed ret=" + ret);
        } else {
            //初始化成功
            Logger.logError(activityName, "sdk initsuccess ");
        }

        // The listener is given this activity.
        MobileAds.initialize(this, new AdMobInitListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        // The bid and points tabs need a user id. Signed-out users go to WxauthActivity with "1"
        // or "2" instead, and the current tab stays as it is.
        switch (v.getId()) {
            case R.id.ac_main_tab_home:
                selectTab(10001, "");
                break;

            case R.id.ac_main_tab_my_bid_activities:
                if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    WxauthActivity.startWxauth(MainActivity.this, "1");
                } else {
                    selectTab(10002, "");
                }
                break;
            case R.id.ac_main_tab_shopping:
                selectTab(10003, "");
                break;
            case R.id.ac_main_tab_earn_points:
                if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    WxauthActivity.startWxauth(MainActivity.this, "2");
                } else {
                    selectTab(10004, "");
                }
                break;
            case R.id.ac_main_tab_mine:
                selectTab(10005, "");
                break;
            case R.id.ac_main_vip_update_rl:
                // Tapping the VIP banner just hides it, while the member-center view opens
                // MemberCenterActivity and then hides it.
                vipUpdateLayout.setVisibility(View.GONE);
                break;
            case R.id.ac_main_member_center_view:
                MemberCenterActivity.launch(this);
                vipUpdateLayout.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * Shows the fragment first, then resets the previous tab (listener back, status 1) and marks
     * the new one (listener null, status 0). For example, going from home to shopping gives
     * homeTab its listener back and leaves shoppingTab with status 0 and no listener. An unknown
     * id resets the old tab but leaves selectedTab pointing at it.
     */
    private void selectTab(int id, String type) {
        currentTabId = id;
        showFragment(id, type);

        if (selectedTab != null) {
            selectedTab.setOnClickListener(this);
            selectedTab.setIconStatus(1);
        }
        switch (id) {
            case 10001:
                selectedTab = homeTab;
                selectedTab.setOnClickListener(null);
                homeTab.setIconStatus(0);
                break;
            case 10002:
                selectedTab = myBidTab;
                selectedTab.setOnClickListener(null);
                myBidTab.setIconStatus(0);
                break;
            case 10003:
                selectedTab = shoppingTab;
                selectedTab.setOnClickListener(null);
                shoppingTab.setIconStatus(0);
                break;
            case 10004:
                selectedTab = earnPointsTab;
                selectedTab.setOnClickListener(null);
                earnPointsTab.setIconStatus(0);
                break;
            case 10005:
                selectedTab = mineTab;
                selectedTab.setOnClickListener(null);
                mineTab.setIconStatus(0);
                break;
            default:
        }

    }


    /**
     * Bound in bindViews; setVipLevel shows this banner and onClick hides it.
     */
    private RelativeLayout vipUpdateLayout;
    private ImageView vipUpdateImage;

    /**
     * The first transaction hides the current fragment; the second adds a new fragment or shows a
     * kept one and refreshes it. The bid tab uses myBidType differently: on creation it passes it
     * as the "myBidType" argument, and afterwards "" selects the all tab while any other value,
     * including null from a missing extra, selects the bid tab.
     */
    private void showFragment(int id, String myBidType) {
        currentTabId = id;
        //隱藏已顯示的fragment
        if (currentFragment != null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.commit();
        }
        //创建Fragment事务
        Bundle bundle = new Bundle();
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (id) {
            case 10001:
                // add places the fragment in ac_main_content_fly; refresh runs only when the
                // fragment already existed.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.ac_main_content_fly, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                    homeFragment.refresh();
                }
                currentFragment = homeFragment;

                break;
            case 10002:
                if (myBidFragment == null) {
                    myBidFragment = new BidActivitiesFragment();
                    fragmentTransaction.add(R.id.ac_main_content_fly, myBidFragment);
                    // The argument is set only when the fragment is first created; later calls use
                    // the select methods below.
                    bundle.putString("myBidType", myBidType);
                    myBidFragment.setArguments(bundle);
                } else {
                    fragmentTransaction.show(myBidFragment);
                    if ("".equals(myBidType)) {
                        myBidFragment.selectAllTab();
                    } else {
                        myBidFragment.selectBidTab();
                    }

                }
                currentFragment = myBidFragment;
                break;
            case 10003:
                if (shoppingFragment == null) {
                    shoppingFragment = new ShoppingFragment();
                    fragmentTransaction.add(R.id.ac_main_content_fly, shoppingFragment);
                } else {
                    fragmentTransaction.show(shoppingFragment);
                    shoppingFragment.onRetryClicked();
                }
                currentFragment = shoppingFragment;
                break;
            case 10004:
                if (earnPointsFragment == null) {
                    earnPointsFragment = new EarnPointsFragment();
                    fragmentTransaction.add(R.id.ac_main_content_fly, earnPointsFragment);
                } else {
                    fragmentTransaction.show(earnPointsFragment);
                    earnPointsFragment.showOngoingTab();
                }
                currentFragment = earnPointsFragment;
                break;
            case 10005:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.ac_main_content_fly, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                    mineFragment.refreshUserInfo();
                }
                currentFragment = mineFragment;
                break;
            default:
        }
        // Commits even when the id matched no case, in which case only the hide above has any
        // effect.
        fragmentTransaction.commit();
    }

    /**
     * 展示vip图标
     */
    public void setVipLevel(int level) {
        // Levels 2 to 5 each set their own icon. Any other level keeps the previous background,
        // but the banner is still shown.
        switch (level) {
            case 2:
                vipUpdateImage.setBackgroundResource(R.drawable.icon_vip2);
                break;
            case 3:
                vipUpdateImage.setBackgroundResource(R.drawable.icon_vip3);
                break;
            case 4:
                vipUpdateImage.setBackgroundResource(R.drawable.icon_vip4);
                break;
            case 5:
                vipUpdateImage.setBackgroundResource(R.drawable.icon_vip5);
                break;
        }
        vipUpdateLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // currentTabId holds the tab from the last selectTab call, which setUp restores on
        // recreation.
        outState.putInt("tab", currentTabId);
        Log.e("MainActivity","onSaveInstanceState tab:" + currentTabId);
    }


    @Override
    public void showAppVersion(AppVersion entity) {
        // A null result is ignored. Dev builds drop ".dev" from the installed version so it can be
        // split into numbers. For example, installed "1.2.3" against server "1.3.0" compares as
        // -1, so the panel is shown.
        if (entity != null) {
            appVersion = entity;
            String v = AppInfoUtils.getVersionName(this);
            if (AppConfig.isDev) {
                v = v.replace(".dev", "");
            }
            if (compareVersion(v, entity.getVersion()) < 0) {
                showUpdateDialog(entity);
            }
        }
    }

    /**
     * Fills the panel with the release note and picks its buttons by forceUpdate: 2 shows only the
     * forced container, values below 2 show only the normal one, and values above 2 hide both.
     */
    private void showUpdateDialog(AppVersion updateInfo) {
        //下载对话框逻辑
        updateContainer.setVisibility(View.VISIBLE);
        TextView contentText = updateContainer.findViewById(R.id.mctv_content);
        contentText.setText(updateInfo.getReleaseNote());

        int forceUpdateVisibility = updateInfo.getForceUpdate() == 2 ? View.VISIBLE : View.GONE;
        int updateVisibility = updateInfo.getForceUpdate() >= 2 ? View.GONE : View.VISIBLE;

        updateContainer.findViewById(R.id.ll_force_update_container).setVisibility(forceUpdateVisibility);
        updateContainer.findViewById(R.id.ll_update_container).setVisibility(updateVisibility);

        // Update and forced-update listeners receive this activity and the version; cancel uses
        // its own listener.
        updateContainer.findViewById(R.id.btn_update).setOnClickListener(new StoragePermissionUpdateListener(this, updateInfo));
        updateContainer.findViewById(R.id.btn_cancel).setOnClickListener(new HideViewClickListener(this));
        updateContainer.findViewById(R.id.btn_force_update).setOnClickListener(new StoragePermissionUpdateRetryListener(this, updateInfo));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // An empty result array, which is what a cancelled request gives, counts as not granted in
        // both cases.
        switch (requestCode) {
            case 10000: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.logError(activityName, "Write Permission Failed");
                    // Downloads the version kept by showAppVersion.
                    startDownload(appVersion);
                }
                break;
            }
            case 10001: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.logError(activityName, "READ_PHONE_STATE_PERMISSION 授权成功 DeviceId=" + DeviceInfo.getImei(this));
                } else {
                    // Permission Denied
                    Logger.logError(activityName, "READ_PHONE_STATE_PERMISSION denied");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Fixed download id 1 with auto-resume. The path is the base storage dir plus
     * temp_apk/qujingjia_<version>.apk, so version 1.3.0 gives .../temp_apk/qujingjia_1.3.0.apk.
     * The callback's force flag uses the same forceUpdate == 2 test as showUpdateDialog, so
     * progress appears where the dialog put the user.
     */
    void startDownload(AppVersion updateInfo) {
        DownloadInfo2 downloadInfo = new DownloadInfo2();
        downloadInfo.setId(1L);
        downloadInfo.setAutoResume(true);
        downloadInfo.setFileSavePath(DeviceInfo2.getBaseStoragePath(this) + File.separator + "temp_apk" + File.separator + "qujingjia_" + updateInfo.getVersion() + ".apk");
        downloadInfo.setUrl(updateInfo.getDownloadUrl());

        try {
            // The callback is stored in downloadCallback as it is passed, and a DbException from
            // the manager becomes a failure toast.
            DownloadManager.getInstance().startDownload(downloadInfo.getUrl(),
                    "",
                    downloadInfo.getFileSavePath(),
                    downloadInfo.isAutoResume(),
                    downloadInfo.isAutoRename(),
                    downloadCallback = new UpdateDownloadCallback(updateContainer, downloadInfo, updateInfo.getForceUpdate() == 2));
        } catch (DbException e) {
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }



    /**
     * 比较版本号
     *
     * @param v1
     * @param v2
     * @return 1: v1较大, 0: 相等, -1: v1较小
     */
    private static int compareVersion(String v1, String v2) {
        if (TextUtils.isEmpty(v1) && TextUtils.isEmpty(v2)) {
            return 0;
        }
        if (TextUtils.isEmpty(v1)) {
            return -1;
        }
        if (TextUtils.isEmpty(v2)) {
            return 1;
        }

        String[] v1Array = v1.split("[.]");
        String[] v2Array = v2.split("[.]");

        final int[] tmp = new int[3];

        // Each part must parse as an int, and both strings need at least three parts.
        tmp[0] = Integer.valueOf(v1Array[0]) - Integer.valueOf(v2Array[0]);
        tmp[1] = Integer.valueOf(v1Array[1]) - Integer.valueOf(v2Array[1]);
        tmp[2] = Integer.valueOf(v1Array[2]) - Integer.valueOf(v2Array[2]);

        if (tmp[0] < 0) {
            return -1;
        }
        if (tmp[0] > 0) {
            return 1;
        }
        if (tmp[1] < 0) {
            return -1;
        }
        if (tmp[1] > 0) {
            return 1;
        }
        if (tmp[2] < 0) {
            return -1;
        }
        if (tmp[2] > 0) {
            return 1;
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新包下载回调：强制更新时在弹窗内展示进度，否则在通知栏展示
     */
    public class UpdateDownloadCallback extends DownloadViewHolder {
        @ViewInject(R.id.ll_update_container)
        LinearLayout updateLayout;
        @ViewInject(R.id.ll_force_update_container)
        LinearLayout forceUpdateLayout;
        @ViewInject(R.id.ll_install_container)
        LinearLayout installLayout;
        @ViewInject(R.id.ll_download_container)
        LinearLayout downloadLayout;
        @ViewInject(R.id.tv_download_progress)
        TextView progressText;
        @ViewInject(R.id.dpv_download_progress)
        DownloadProgressView progressView;
        @ViewInject(R.id.btn_install)
        Button installButton;
        /**
         * True when forceUpdate was 2.
         */
        private boolean force;

        @Event(R.id.btn_install)
        private void install(View view) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.melvotec.qujingjia.fileprovider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }

        public UpdateDownloadCallback(View view, DownloadInfo2 downloadInfo, boolean force) {
            super(view, downloadInfo);
            this.force = force;
        }

        /**
         * 只显示指定的容器，其余隐藏
         */
        private void showContainer(View v) {
            // Exactly one of the four containers ends up visible. For example, passing
            // installLayout hides the update, forced and download containers.
            updateLayout.setVisibility(v == updateLayout ? View.VISIBLE : View.GONE);
            forceUpdateLayout.setVisibility(v == forceUpdateLayout ? View.VISIBLE : View.GONE);
            installLayout.setVisibility(v == installLayout ? View.VISIBLE : View.GONE);
            downloadLayout.setVisibility(v != downloadLayout ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
            // A forced download swaps the panel to its progress view. Otherwise the panel is
            // hidden and a notification builder is prepared, with a low-importance channel on
            // Android O and later.
            if (force) {
                showContainer(downloadLayout);
            } else {
                updateContainer.setVisibility(View.GONE);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationBuilder = new Notification.Builder(getContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("channel_01", "我是渠道名字", NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(channel);
                    notificationBuilder.setChannelId("channel_01");
                }
                notificationBuilder.setContentTitle("版本更新")
                        .setContentText("正在下载...")
                        .setContentInfo("0%")
                        .setSmallIcon(R.mipmap.ic_launcher);
            }
        }

        @Override
        public void onLoading(long total, long current) {
            // current/total becomes a percentage rounded half up to one decimal; for example, 512
            // of 2048 bytes gives 25.0.
            float progress = new BigDecimal((float) current / total).multiply(new BigDecimal(100))
                    .setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            if (force) {
                showContainer(downloadLayout);
                progressText.setText(getString(R.string.downloading, "" + progress) + "%");
                // The progress view takes a fraction, so 25.0 becomes 0.25.
                progressView.setProgress(progress / 100.0F);
            } else {
                updateContainer.setVisibility(View.GONE);
                // Builds the notification here if onStarted did not create it.
                if (notificationBuilder == null || notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationBuilder = new Notification.Builder(getContext());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel("channel_01", "我是渠道名字", NotificationManager.IMPORTANCE_LOW);
                        notificationManager.createNotificationChannel(channel);
                        notificationBuilder.setChannelId("channel_01");
                    }
                    notificationBuilder.setContentTitle("版本更新")
                            .setContentText("正在下载...")
                            .setContentInfo("0%")
                            .setSmallIcon(R.mipmap.ic_launcher);
                }
                // The notification uses the whole percent, so 25.7 shows as 25.
                notificationBuilder.setProgress(100, (int) progress, false);
                notificationBuilder.setContentInfo((int) progress + "%");
                notificationManager.notify(1, notificationBuilder.build());
            }
        }

        @Override
        public void onSuccess(File result) {
            // Set before branching so that both the install button and the automatic launch below
            // can find the file.
            apkFile = result;
            if (force) {
                showContainer(installLayout);
                installButton.setTag(Uri.fromFile(result));
            } else {
                updateContainer.setVisibility(View.GONE);
                if (notificationBuilder == null || notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationBuilder = new Notification.Builder(getContext());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel("channel_01", "我是渠道名字", NotificationManager.IMPORTANCE_LOW);
                        notificationManager.createNotificationChannel(channel);
                        notificationBuilder.setChannelId("channel_01");
                    }
                    notificationBuilder.setContentTitle("版本更新")
                            .setContentText("正在下载...")
                            .setContentInfo("0%")
                            .setSmallIcon(R.mipmap.ic_launcher);
                }
                // The final notify, followed by cancel on the same id, clears the progress
                // notification before the installer is opened directly.
                notificationBuilder.setContentText("正在下载...").setProgress(0, 0, false);
                notificationManager.notify(1, notificationBuilder.build());
                notificationManager.cancel(1);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.melvotec.qujingjia.fileprovider", apkFile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                startActivity(intent);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A forced update goes back to the forced-update container so the retry button is
            // available. Both modes show a failure toast.
            if (force) {
                showContainer(forceUpdateLayout);
            } else if (notificationManager != null) {
                notificationManager.cancel(1);
            }
            Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }
    }

}
