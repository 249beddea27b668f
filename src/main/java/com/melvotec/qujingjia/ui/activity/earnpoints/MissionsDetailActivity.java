/*
 * Shows one earn-points mission: its name, points per completion, end time and description, a
 * paged list of the user's points records for it, and an action area that depends on the mission
 * id (invite, sign, avatar, wxauth or advert). onCreate reads the mission id and guide flags from
 * the intent, builds the views, then asks EarnPointsPresenter for the mission and the first
 * records page; the presenter answers through the EarnPointsView callbacks, which fill the screen.
 * For the advert mission a randomly chosen ad type is preloaded, shown on tap, and later reloaded
 * from the non-Google types when the mission is refreshed. When AdCountManager reports no
 * remaining count, a tap instead goes through a server reply, a VerifyPopupActivity round trip and
 * a ticket redeem before the count is reset and the ad is shown.
 */
package com.melvotec.qujingjia.ui.activity.earnpoints;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.business.verify.VerifyPopupActivity;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.contract.earnpoints.EarnPointsView;
import com.melvotec.qujingjia.manager.AdCountManager;
import com.melvotec.qujingjia.manager.AdManagerHolder;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.earnpoints.Missions;
import com.melvotec.qujingjia.model.bean.earnpoints.MissionsJifenEntity;
import com.melvotec.qujingjia.model.bean.home.ShareContent;
import com.melvotec.qujingjia.presenter.earnpoints.EarnPointsPresenter;
import com.melvotec.qujingjia.e.adapters.missions.MissionsJifenAdapter;
import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.ui.activity.mine.Guide1Activity;
import com.melvotec.qujingjia.ui.activity.mine.Guide2Activity;
import com.melvotec.qujingjia.ui.activity.mine.MemberCenterActivity;
import com.melvotec.qujingjia.ui.activity.mine.SetActivity;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.utils.RandomUtil;
import com.melvotec.qujingjia.views.TextViewDel;
import com.melvotec.qujingjia.widget.dialog.LoadingDialog;
import com.callerex.qddshare.ShareHelper;
import com.callerex.qddshare.ShareModel;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务详情
 */
public class MissionsDetailActivity extends NewLoadingBaseActivity implements View.OnClickListener, EarnPointsView {

    /**
     * Mission header views, written by showMission each time mission details arrive.
     */
    private TextView nameText;
    private TextView jifenText;
    private TextView endTimeText;
    private TextView descpText;
    /**
     * Points records list and its pager; the hint text and buttons are updated by showJifenRewards
     * and updatePagination.
     */
    private RecyclerView recyclerView;
    private LinearLayout pageLayout;
    private TextView pageHintText;
    private LinearLayout pageButtonsLayout;
    private TextView homePageText;//首页
    private TextView topPageText;//上一页
    private TextView nextPageText;//下一页
    private TextView lastPageText;//尾页
    /**
     * Single action button for every mission except advert; its label and background come from
     * showMission, and handleMissionClick and setSignEnabled switch its enabled state around a
     * sign-in.
     */
    private TextView submitText;
    private LinearLayout vipUpdateLayout;//会员升级布局
    private TextView vipUpdateText;//会员升级文案
    /**
     * Shown only for the advert mission, in place of submitText; its texts come from the mission's
     * getUserVipByADResp values.
     */
    private LinearLayout advertLayout;//广告按钮布局
    private RelativeLayout userVipLayout;// 用户会员等级布局
    private TextView userVipText;// 用户会员等级
    private TextView surplusCountText;// 剩余广告次数
    /**
     * Struck through for levels above 1, where vipCountText beside it shows the higher limit.
     */
    private TextViewDel countText;// 最大每日广告次数
    private TextView vipCountText;// 最大广告次数
    private RelativeLayout advertButton;// 广告按钮

    /**
     * Created in initViews with this activity as its view, so every server request goes through it
     * and results come back through the EarnPointsView methods below.
     */
    private EarnPointsPresenter presenter;
    private MissionsJifenAdapter recordAdapter;
    /**
     * Id from the "id" intent extra; used for the detail and record requests, and as the action
     * key when the mission has not loaded yet.
     */
    private String missionId;
    /**
     * Null until showMissionDetail gets a non-null mission; showAdvertSection and loadAdvertByType
     * read it without a null check, so they must run only after it is set.
     */
    private Missions missions;
    /**
     * Last records page that had at least one record; the pager clicks read its pageNo and pages
     * and do nothing while it is null.
     */
    private MissionsJifenEntity jifenEntity;
    /**
     * Created by initToutiaoAds; loadRewardVideo and loadFullScreenVideo need it to exist before
     * they are called.
     */
    private TTAdNative ttAdNative;
    private LoadingDialog loadingDialog;

    /**
     * Type picked by loadAdvertByType; showLoadedAd and requestAdvertReward act on it, and
     * showLoadedAd ignores taps while it is empty.
     */
    private String advertType;//广告类型
    /**
     * Filled in showMissionDetail with the server's ad types minus "google_rewarded_video";
     * loadAdvertByType(false) picks from this list only.
     */
    private List<String> advertTypes = new ArrayList<>();

    boolean adLoaded = false;//是否已经加载过广告
    /**
     * Toutiao ads ready to show; showLoadedAd nulls each after showing it, so one loaded ad is
     * shown at most once.
     */
    TTRewardVideoAd rewardVideoAd;
    TTFullScreenVideoAd fullScreenVideoAd;
    UnifiedInterstitialAD gdtInterstitialAd;//广点通插屏广告
    TTNativeExpressAd expressAd;

    /**
     * Set from startWithGuide; during guide steps 1 and 2 ads are set up only when it is true, and
     * the guide screens are started only when it is false.
     */
    boolean isGuide=false;
    /**
     * Points text passed in for the guide flow; handed to setJifenBar after a successful sign-in.
     */
    String jifen;
    boolean verifyPassed=false;
    /**
     * Stored by showAdvert and cleared by showLoadedAd before each new ad is shown.
     */
    CommonResult2 verifyResult;
    long lastClickTime=0L;
    boolean rewardReceived=false;

    /**
     * Opens the screen for a mission id; isGuide then defaults to false and jifen to null in
     * readIntentExtras.
     */
    public static void start(Context context,String missionsId){
        Intent intent=new Intent();
        intent.putExtra("id",missionsId);
        intent.setClass(context,MissionsDetailActivity.class);
        context.startActivity(intent);
    }
    /**
     * Set once an interaction ad has been requested, so later showMissionDetail calls, such as
     * refreshes, do not request another.
     */
    boolean interstitialShown;
    /**
     * Created only by initGoogleAds, so it stays null unless the advert section was set up; the
     * lifecycle methods check for null before using it.
     */
    private RewardedVideoAd gmsRewardedAd;

    /**
     * Opens the screen as a step of the guide flow, carrying the flag and the points text that the
     * guide bar shows after sign-in.
     */
    public static void startWithGuide(Context context,String missionsId,boolean isGuide,String jifen){
        Intent intent=new Intent();
        intent.putExtra("id",missionsId);
        intent.putExtra("isGuide",isGuide);
        intent.putExtra("jifen",jifen);
        intent.setClass(context,MissionsDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: readIntentExtras sets missionId first, initViews then creates the
        // presenter and views that bindClickListeners and loadMissionDetail need.
        super.onCreate(savedInstanceState);


        setContentView(R.layout.ac_missions_detail);
        readIntentExtras();
        initViews();
        bindClickListeners();
        loadMissionDetail();
    }

    /**
     * Without a mission id only the records are requested; loadRecordPage itself redirects to
     * WeChat authorisation when no user is logged in. onRetryClick reuses this.
     */
    private void loadMissionDetail() {
        if (!TextUtils.isEmpty(missionId)) {
            // refresh is false here, so showMission takes its first-load path and sets up ads for
            // the advert mission.
            presenter.loadMissionDetailPage(false, missionId, UserManager.getInstance().getUserId());
        }
        // Always starts at page 1; false means no scroll-to-top request for the first load.
        loadRecordPage(false,1);
    }

    /**
     * 读取上一个页面传递参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // A null intent leaves missionId null, so loadMissionDetail skips the detail request.
        if (intent != null) {
            missionId = intent.getStringExtra("id");
            isGuide=intent.getBooleanExtra("isGuide",false);
            jifen=intent.getStringExtra("jifen");
        }
    }


    @Override
    public void initData() {

    }

    /**
     * 初始化控件与积分记录列表
     */
    private void initViews() {
        setTitle("\u4efb\u52a1\u8be6\u60c5");
        // Created before any view lookup so loadMissionDetail and the click handlers always find
        // it set.
        presenter = new EarnPointsPresenter(this);
        nameText = findViewById(R.id.ac_missions_detail_name_tv);
        jifenText = findViewById(R.id.ac_missions_detail_jifen_tv);
        endTimeText = findViewById(R.id.ac_missions_detail_end_time_tv);
        descpText = findViewById(R.id.ac_missions_detail_descp_tv);

        recyclerView = findViewById(R.id.ac_missions_detail_rv);
        pageLayout = findViewById(R.id.pg_ll);
        pageHintText = findViewById(R.id.pg_hint_tv);

        pageButtonsLayout = findViewById(R.id.pg_btn_ll);
        homePageText = findViewById(R.id.pg_home_page_tv);
        topPageText = findViewById(R.id.pg_top_page_tv);
        nextPageText = findViewById(R.id.pg_next_page_tv);
        lastPageText = findViewById(R.id.pg_last_page_tv);

        submitText=findViewById(R.id.ac_missions_detail_submit_tv);

        vipUpdateLayout=findViewById(R.id.ac_missions_detail_vip_update_ll);
        vipUpdateText=findViewById(R.id.ac_missions_detail_vip_update_tv);
        advertLayout=findViewById(R.id.ac_missions_detail_advert_ll);
        userVipLayout=findViewById(R.id.ac_missions_detail_user_vip_rl);
        userVipText=findViewById(R.id.ac_missions_detail_user_vip_tv);
        surplusCountText=findViewById(R.id.ac_missions_detail_user_surplus_count_tv);
        countText=findViewById(R.id.ac_missions_detail_count_tv);
        vipCountText=findViewById(R.id.ac_missions_detail_vip_count_tv);
        advertButton=findViewById(R.id.ac_missions_detail_advert_btn);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recordAdapter = new MissionsJifenAdapter(this);
        recyclerView.setAdapter(recordAdapter);

        // The interstitial starts loading at creation, well before showMissionDetail decides
        // whether to show it.
        getInterstitialAd().loadAD();
    }
    /**
     * 获取广点通插屏广告
     */
    private UnifiedInterstitialAD getInterstitialAd() {
        if (gdtInterstitialAd != null) {
            return gdtInterstitialAd;
        }
        if (gdtInterstitialAd != null) {
            gdtInterstitialAd.close();
            gdtInterstitialAd.destroy();
            gdtInterstitialAd = null;
        }
        if (gdtInterstitialAd == null) {
            Map<String, String> extraInfo = new HashMap<>();
            // 扩展字段
            extraInfo.put("tag_i1", "value_i1");
            extraInfo.put("tag_i2", "value_i2");
            gdtInterstitialAd = new UnifiedInterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_INTERSTITIAL_POS_ID", new InterstitialAdListener(this), extraInfo);
        }
        return gdtInterstitialAd;
    }
    /**
     * 加载头条插屏广告
     */
    private void loadInteractionAd(String codeId) {
        // Asks for a single express interstitial of 350x350 dp. ttAdNative is set up by
        // initToutiaoAds first if it has not been created yet.
        if (ttAdNative == null) {
            initToutiaoAds();
        }
        float expressViewWidth=350;
        float expressViewHeight=350;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        // The result arrives in NativeExpressAdLoadListener, which receives this activity.
        ttAdNative.loadInteractionExpressAd(adSlot, new NativeExpressAdLoadListener(this));
    }
    /**
     * 绑定广告
     */
    void bindExpressAd(TTNativeExpressAd ad) {
        // Every express ad gets the interaction listener; only download-type ads also get the
        // download listener below.
        ad.setExpressInteractionListener(new NativeExpressInteractionListener(this));
        // 4 为下载类广告
        if (ad.getInteractionType() != 4) {
            return;
        }
        //下载类广告设置下载监听
        ad.setDownloadListener(new CsjAppDownloadListener(this));
    }

    /**
     * 任务数据加载完成
     */
    private void showMission(boolean refresh,Missions mMissions){
        // Fills the header and then configures the action area by mission id; an id outside the
        // five cases leaves the button visible with whatever text it already has.
        nameText.setText(mMissions.getName());
        // For example getJifen 5 displays "+5" followed by a fixed suffix.
        jifenText.setText("+" + mMissions.getJifen() + "\u79ef\u5206/\u6b21");

        // Mission type 0 shows a fixed text in place of the end time.
        if(mMissions.getMissionType()==0){//永久有效
            endTimeText.setText("\u6c38\u4e45\u6709\u6548");
        }else{
            endTimeText.setText(mMissions.getMissionEndTime());
        }

        descpText.setText(mMissions.getDescp());
        // A finished mission only gets the grey background; the button stays clickable, and
        // handleMissionClick answers with a toast instead.
        if(mMissions.getFinished()!=0){
            submitText.setBackgroundResource(R.drawable.global_bg_gray_corners_35);
        }
        // Reset first so only the advert case swaps the button for the ad layout.
        submitText.setVisibility(View.VISIBLE);
        advertLayout.setVisibility(View.GONE);

        switch (mMissions.getId()){
            case "invite":
                submitText.setText("\u9080\u8bf7\u597d\u53cb");
                break;
            case "sign":
                submitText.setText("\u7b7e\u5230");
                // During guide steps 1 and 2 the Toutiao setup runs only when opened from the
                // guide; at any other step it always runs.
                if(UserManager.getInstance().getGuideStep()==1||UserManager.getInstance().getGuideStep()==2){
                    if(isGuide) {
                        initToutiaoAds();
                    }
                }else {
                    initToutiaoAds();
                }

                break;
            case "avatar":
                submitText.setText("\u53bb\u6362\u5934\u50cf");
                break;
            case "wxauth":
                submitText.setText("\u5173\u8054\u5fae\u4fe1");
                break;
            case "advert":
                submitText.setVisibility(View.GONE);
                advertLayout.setVisibility(View.VISIBLE);

                // At the maximum level the upgrade prompt is hidden.
                if(mMissions.getUserVipByADResp().getVipLevel()==mMissions.getUserVipByADResp().getMaxLevel()){//最高级别
                    vipUpdateLayout.setVisibility(View.GONE);
                }else {
                    vipUpdateLayout.setVisibility(View.VISIBLE);
                    vipUpdateText.setText(mMissions.getUserVipByADResp().getAdvertLevelUpTips());
                }


                // Concatenating with "" turns the int into text, so setText(CharSequence) is used
                // rather than setText(int), which would look the number up as a resource id.
                userVipText.setText(""+mMissions.getUserVipByADResp().getVipLevel());
                surplusCountText.setText(mMissions.getUserVipByADResp().getSurplusADCount()+"\u6b21");
                // Level 1 shows the base limit in red; higher levels strike the base limit through
                // and show the advert limit beside it. For example base 10 and advert limit 20 at
                // level 2 display a struck "10" next to "20" plus a suffix.
                if(mMissions.getUserVipByADResp().getVipLevel()==1){//普通会员
                    countText.setText(mMissions.getUserVipByADResp().getBaseADLimit()+"\u6b21");
                    countText.setTextColor(Color.parseColor("#f10215"));
                    vipCountText.setVisibility(View.GONE);

                }else {//VIP
                    countText.setText(""+mMissions.getUserVipByADResp().getBaseADLimit());
                    countText.setTextColor(Color.parseColor("#5f666d"));
                    countText.setStrikeThrough(true);
                    vipCountText.setVisibility(View.VISIBLE);
                    vipCountText.setText(mMissions.getUserVipByADResp().getAdvertLimit()+"\u6b21");
                }
                // The first load picks an ad from all the server's types; a refresh comes after an
                // ad was credited and loads the next one from the non-Google types.
                if(!refresh){//非刷新时加载广告
                    if(UserManager.getInstance().getGuideStep()==1||UserManager.getInstance().getGuideStep()==2){
                        if(isGuide) {
                            showAdvertSection();
                        }
                    }else {
                        showAdvertSection();
                    }
                }else if(!advertTypes.isEmpty()){//刷新其他广告
                    loadAdvertByType(false);
                }
                break;
        }
    }

    /**
     * 初始化广告
     */
    private void showAdvertSection() {
        // With no ad types from the server nothing is loaded, advertType stays empty and
        // showLoadedAd ignores the ad button.
        if(missions.getAdvertTypeList()==null||missions.getAdvertTypeList().size()==0){
            return ;
        }
        // Both SDKs are set up before loadAdvertByType, because its Google and Toutiao branches
        // use gmsRewardedAd and ttAdNative.
        initToutiaoAds();
        initGoogleAds();
        loadAdvertByType(true);
    }
    private void initGoogleAds(){
        if("release".equals("release")){
            MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        }else {
            MobileAds.initialize(this,"ca-app-pub-3940256099942544~3347511713");
        }

        // AdMobRewardListener receives this activity and handles the rewarded video's events.
        gmsRewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        gmsRewardedAd.setRewardedVideoAdListener(new AdMobRewardListener(this));
    }

    /**
     * 初始化头条广告
     */
    private void initToutiaoAds(){
        // Each call creates a new LoadingDialog and TTAdNative; requestPermissionIfNecessary lets
        // the SDK ask for the permissions it needs.
        loadingDialog=new LoadingDialog(this);
        TTAdManager ttAdManager = AdManagerHolder.getAdManager();
        AdManagerHolder.getAdManager().requestPermissionIfNecessary(this);
        ttAdNative = ttAdManager.createAdNative(getApplicationContext());
    }

    private void loadAdvertByType(boolean createFlag){
        // true picks at random from the full server list, Google type included; false picks from
        // advertTypes. For example the list [google_rewarded_video, toutiao_video] gives
        // advertTypes [toutiao_video], so every refresh loads a full-screen video. Callers check
        // that the chosen list is non-empty.
        if(createFlag){//首次加载广告
            int index=RandomUtil.nextInt(missions.getAdvertTypeList().size());
            advertType=missions.getAdvertTypeList().get(index);
        }else {//刷新其他广告
            int index=RandomUtil.nextInt(advertTypes.size());
            advertType=advertTypes.get(index);
        }

        Logger.logError(BaseActivity.activityName,"mAdvertType:"+advertType);
        // An unknown type keeps advertType set but loads nothing, so showLoadedAd then falls
        // through its default case.
        switch (advertType) {
            // The Google ad is loaded into the shared instance; showLoadedAd checks isLoaded
            // before showing it.
            case "google_rewarded_video":
                if("release".equals("release")){
                    gmsRewardedAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                            new AdRequest.Builder().build());
                }else {
                    gmsRewardedAd.loadAd("ca-app-pub-3940256099942544/5224354917",
                            new AdRequest.Builder().build());
                }
                break;
            case "toutiao_rewarded_video":
                if("release".equals("release")){
                    loadRewardVideo("YOUR_CSJ_REWARD_VIDEO_ID", 1);
                }else{
                    loadRewardVideo("YOUR_CSJ_TEST_REWARD_VIDEO_ID", 1);
                }
                break;
            case "toutiao_video":
                if("release".equals("release")){
                    loadFullScreenVideo("YOUR_CSJ_FULL_SCREEN_VIDEO_ID", 1);
                }else{
                    loadFullScreenVideo("YOUR_CSJ_TEST_FULL_SCREEN_VIDEO_ID", 1);
                }
                break;
            default:

        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // All clickable views go to onClick, which switches on the view id.
        homePageText.setOnClickListener(this);
        topPageText.setOnClickListener(this);
        nextPageText.setOnClickListener(this);
        lastPageText.setOnClickListener(this);
        submitText.setOnClickListener(this);
        vipUpdateLayout.setOnClickListener(this);
        userVipLayout.setOnClickListener(this);
        advertButton.setOnClickListener(this);

    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        // Reloads the mission detail and page 1 of the records after the base class handles the
        // retry.
        loadMissionDetail();
    }

    @Override
    public void onClick(View v) {
        // Pager example: on page 3 of 5, next loads 4, previous loads 2, first loads 1, last loads
        // 5; on page 5 next and last show a toast and request nothing. No pager click does
        // anything while jifenEntity is null.
        switch (v.getId()) {
            case R.id.ac_missions_detail_vip_update_ll://会员等级提升点击事件
            case R.id.ac_missions_detail_user_vip_rl://会员等级提升点击事件
                MemberCenterActivity.launch(MissionsDetailActivity.this);
                break;
            case R.id.ac_missions_detail_advert_btn://看广告
                handleAdvertClick();
                break;
            case R.id.ac_missions_detail_submit_tv://完成任务或签到
                if(missions!=null){
                    handleMissionClick(missions.getId());
                }else {
                    // Before the mission loads, the intent id is used; sign, avatar and wxauth
                    // then find missions null and show their finished toast.
                    handleMissionClick(missionId);
                }

                break;
            case R.id.pg_home_page_tv://首页
                if (jifenEntity != null) {
                    if (jifenEntity.getPageNo() == 1) {
                        showToast("\u5df2\u7ecf\u662f\u7b2c\u4e00\u9875\u4e86");
                        return;
                    }
                    loadRecordPage(true, 1);
                }
                break;
            case R.id.pg_last_page_tv://尾页
                if (jifenEntity != null) {
                    if (jifenEntity.getPageNo() == jifenEntity.getPages()) {
                        showToast("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u9875\u4e86");
                        return;
                    }
                    loadRecordPage(true, jifenEntity.getPages());
                }

                break;
            case R.id.pg_next_page_tv://下一页
                if (jifenEntity != null) {
                    if (jifenEntity.getPageNo() == jifenEntity.getPages()) {
                        showToast("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u9875\u4e86");
                        return;
                    }
                    loadRecordPage(true, jifenEntity.getPageNo() + 1);
                }
                break;
            case R.id.pg_top_page_tv://上一页
                if (jifenEntity != null) {
                    if (jifenEntity.getPageNo() == 1) {
                        showToast("\u5df2\u7ecf\u662f\u7b2c\u4e00\u9875\u4e86");

                        return;
                    }
                    loadRecordPage(true, jifenEntity.getPageNo() - 1);
                }
                break;
        }
    }

    /**
     * 加载记录数据
     */
    private void loadRecordPage(boolean goToTopOfThisPage, int requestPage) {
        // Records need a logged-in user; without a user id the WeChat authorisation screen opens
        // and nothing is requested.
        if(TextUtils.isEmpty(UserManager.getInstance().getUserId())){
            WxauthActivity.startWxauth(this,"");
            return;
        }
        // The page number is sent as a string; goToTopOfThisPage is passed through to the
        // presenter unchanged.
        presenter.loadJifenRewards(goToTopOfThisPage, missionId, UserManager.getInstance().getUserId(), "" + requestPage);
    }

    /**
     * 处理任务
     */
    private void handleMissionClick(String missionType){
        // The key is the mission id; ids outside these cases do nothing.
        switch (missionType){
            case "invite":
                shareInvite();//邀请好友
                break;
            case "sign":
                // The button is disabled until setSignEnabled re-enables it, which blocks a second
                // sign-in request while one is in flight.
                if(missions!=null&&missions.getFinished()==0){
                    presenter.signIn(UserManager.getInstance().getUserId());
                    submitText.setEnabled(false);
                }else {
                    showToast("\u4eca\u65e5\u5df2\u7b7e\u5230");
                }
                break;
            case "avatar":
                // avatar and wxauth both open SetActivity and close this screen, so the mission
                // shows fresh data when reopened.
                if(missions!=null&&missions.getFinished()==0){
                    SetActivity.start(MissionsDetailActivity.this);
                    finish();
                }else {
                    showToast("\u4efb\u52a1\u5df2\u5b8c\u6210");
                }
                break;
            case "wxauth":
                if(missions!=null&&missions.getFinished()==0){
                    SetActivity.start(MissionsDetailActivity.this);
                    finish();
                }else {
                    showToast("\u4efb\u52a1\u5df2\u5b8c\u6210");
                }
                break;
            case "advert":
                handleAdvertClick();
                break;
        }
    }

    /**
     * 处理广告点击操作
     */
    private void handleAdvertClick() {
        // With no remaining count the presenter is asked for verification instead; a code-1 reply
        // in showBanner opens the popup, and a successful redeem in showRedeemResult resets the
        // count and comes back here.
        if(AdCountManager.getInstance().getRemainingCount()<=0){
                presenter.loadBanner(UserManager.getInstance().getUserId());//申请验证码
                return;
        }else{
            showLoadedAd();
        }

    }

    /**
     * 打开验证码弹窗
     */
    private void openVerifyPopup(String jsurl){
        // Request code 1 ties this popup to onActivityResult; a failure to start it is only
        // printed.
        try {
            Logger.logError(BaseActivity.activityName,"jsurl="+jsurl);
            Intent it = new Intent(MissionsDetailActivity.this, VerifyPopupActivity.class);
            it.putExtra("jsurl",jsurl);
            startActivityForResult(it, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the "ticket" extra is sent to redeemTicket; cancel or failure is only
        // logged, so the user must tap the ad button again.
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                Logger.logError(BaseActivity.activityName,"verifysucc");
                String ticket = data.getStringExtra("ticket");
                data.getStringExtra("randstr");
                presenter.redeemTicket(UserManager.getInstance().getUserId(), ticket);

            }else{
                Logger.logError(BaseActivity.activityName,"\u6ed1\u52a8\u9a8c\u8bc1\u5931\u8d25\u6216\u53d6\u6d88");
            }
        }
    }

    /**
     * 展示已加载的广告
     */
    private void showLoadedAd(){
        // Shows the ad matching advertType only if it is ready; when it is not, the tap does
        // nothing and no reward is requested.
        if(TextUtils.isEmpty(advertType)){
            return ;
        }
        // Clears any result stored by showAdvert before a new ad is shown.
        verifyResult=null;
        switch (advertType) {
            case "google_rewarded_video":
                if(gmsRewardedAd.isLoaded()) {
                    gmsRewardedAd.show();
                }
                break;
            case "toutiao_rewarded_video":
                if(rewardVideoAd!=null){
                    rewardVideoAd.showRewardVideoAd(MissionsDetailActivity.this);
                    rewardVideoAd=null;
                }
                break;
            case "toutiao_video":
                if(fullScreenVideoAd!=null){
                    fullScreenVideoAd.showFullScreenVideoAd(MissionsDetailActivity.this);
                    fullScreenVideoAd=null;
                }
                break;
            default:
        }
    }

    /**
     * 邀请好友
     */
    private void shareInvite(){
        // Needs a logged-in user and at least one share content from AppConfig; otherwise it
        // redirects or returns quietly.
        if(TextUtils.isEmpty(UserManager.getInstance().getUserId())){//未登录或未绑定
            WxauthActivity.startWxauth(this,"");
            return ;
        }
        if(AppConfig.shareContents==null||AppConfig.shareContents.size()==0){
            return ;
        }
        String shareUrl;
        if("release".equals("release")){
            // The link is ApiConfig.staticUrl plus the register page path, with the user's invite
            // code as the inviteCode query value.
            shareUrl=ApiConfig.staticUrl+"registPage/index.html?inviteCode="+UserManager.getInstance().getInviteCode();
        }else {
            shareUrl=ApiConfig.staticUrl+"registPage/index_c001.html?inviteCode="+UserManager.getInstance().getInviteCode();
        }
        Logger.logError(BaseActivity.activityName,"shareUrl="+shareUrl);
        // One share content is picked at random for each share; MissionShareCallback receives this
        // activity.
        int index=RandomUtil.nextInt(AppConfig.shareContents.size());
        ShareContent shareContent=AppConfig.shareContents.get(index);
        Logger.logError(BaseActivity.activityName,"ShareContent="+shareContent.toString());
        ShareModel shareModel = new ShareModel(shareContent.getShareTitle(),shareContent.getShareContent(),shareContent.getShareImageUrl(),shareUrl);
        ShareHelper.share(this,shareModel,new MissionShareCallback(MissionsDetailActivity.this));
    }

    @Override
    public void showJifenRewards(MissionsJifenEntity mJifenEntity) {
        if (mJifenEntity == null) {
            return;
        }
        // An empty page shows the zero-records hint and hides the buttons, but keeps the previous
        // jifenEntity and adapter rows.
        if (mJifenEntity == null || mJifenEntity.getRecord() == null || mJifenEntity.getRecord().size() <= 0) {
            pageHintText.setText("\u5f53\u524d\u5c55\u793a\u7b2c0\u6761\u8bb0\u5f55\uff0c\u51710\u6761");
            pageButtonsLayout.setVisibility(View.GONE);
        } else {
            // Only pages with records replace jifenEntity, so the pager always navigates from the
            // last non-empty page.
            jifenEntity = mJifenEntity;
            pageHintText.setText(jifenEntity.getCurrentPageStartAndEnd());
            if (recordAdapter != null) {
                recordAdapter.setData(jifenEntity.getRecord());
            }
            updatePagination(jifenEntity);
        }
    }


    @Override
    public void setSignEnabled(boolean success) {
        // Always re-enables the button that handleMissionClick disabled, even on failure, so the
        // user can retry.
        submitText.setEnabled(true);
        if(success){//任务完成
            // Marks the mission finished locally so a second tap shows the toast instead of
            // signing in again; needs missions to be set.
            missions.setFinished(1);
            submitText.setBackgroundResource(R.drawable.global_bg_gray_corners_35);
            if(isGuide){
                // In guide mode the passed-in points text is handed to setJifenBar;
                // onAcceptJifenClick later calls it again with 8 and an empty string.
                setJifenBar(0,jifen);
            }
        }

    }

    @Override
    public void showAdvert(CommonResult2 commonResult) {
        // Stores the reply for the watched ad; verifyResult is cleared again by showLoadedAd.
        verifyPassed = true;
        verifyResult = commonResult;
    }

    @Override
    public void showBanner(CommonResult2 commonResult) {
        if (commonResult == null) {
            return;
        }
        // Code 1 means verification is required and its message is passed to the popup as the
        // jsurl extra; any other code just shows the message.
        if (commonResult.getCode() == 1) {//弹窗
            openVerifyPopup(commonResult.getMessage());
        } else {
            showToast(commonResult.getMessage());
        }
    }

    @Override
    public void showRedeemResult(CommonResult2 commonResult) {
        if (commonResult == null) {
            return;
        }
        // Code 1 sets a new remaining count from RandomUtil.nextRandomSevenToTwentyOne, so the
        // following handleMissionClick("advert") takes the show path as long as that count is
        // above zero.
        if (commonResult.getCode() == 1) {
            int randomCount=RandomUtil.nextRandomSevenToTwentyOne();
            AdCountManager.getInstance().setRemainingCount(randomCount);
            handleMissionClick("advert");
        } else {
            showToast(commonResult.getMessage());
        }
    }

    @Override
    public void showMissionDetail(boolean mRefresh,Missions missions) {
        // A null mission is ignored and the screen keeps whatever it showed before.
        if(missions!=null){
            this.missions=missions;
            if(this.missions.getAdvertTypeList()!=null){
                // Keeps every server type except google_rewarded_video, in order, for
                // loadAdvertByType(false).
                for(int x=0;x<this.missions.getAdvertTypeList().size();x++){
                    if(!"google_rewarded_video".equals(this.missions.getAdvertTypeList().get(x))){
                        advertTypes.add(this.missions.getAdvertTypeList().get(x));
                    }
                }
            }
            showMission(mRefresh,missions);
            // An interstitial is tried only for the sign and advert missions, outside the guide
            // flow and guide steps 1 and 2, and only while interstitialShown is false.
            if(("sign".equals(missions.getId())||"advert".equals(missions.getId()))&&!interstitialShown){
                if(!isGuide){
                    if(UserManager.getInstance().getGuideStep()==1||UserManager.getInstance().getGuideStep()==2){
                        //引导流程中不加载插屏广告
                    }else {//正常加载广告
                        // Mode 0 shows the UnifiedInterstitialAD created in initViews; any other
                        // mode requests an express interaction ad instead.
                        if(AppConfig.mode==0){//用广点通插屏
                            if(gdtInterstitialAd!=null){
                                Logger.logError("GDT","\u5c55\u793a\u63d2\u5c4f\u5e7f\u544a");
                                // The show runs 500 ms later on the main thread through
                                // ShowDialogTask, which holds this activity.
                                new Handler().postDelayed(new ShowDialogTask(this),500);
                            }else{
                                Logger.logError("GDT","\u5e7f\u544a\u672a\u52a0\u8f7d\u6210\u529f");
                            }
                        }else {
                            loadInteractionAd("YOUR_CSJ_INTERACTION_ID");
                            interstitialShown=true;
                        }

                    }
                }
            }

            // When not opened from the guide, each mission load at guide step 1 or 2 opens the
            // matching guide screen.
            if(!isGuide){
                if(UserManager.getInstance().getGuideStep()==1) {
                    Guide1Activity.start(MissionsDetailActivity.this);
                }else if(UserManager.getInstance().getGuideStep()==2){
                    Guide2Activity.start(MissionsDetailActivity.this);
                }
            }

        }
    }

    @Override
    public void showCancelableLoading() {
        // Maps the view's cancelable loading onto the base activity's dialog.
        showLoadingDialog();
    }

    @Override
    public void hideCancelableLoading() {
        hideLoadingDialog();
    }

    @Override
    public void clearList() {
        // The points records are loaded and replaced by showJifenRewards, so nothing is cleared here.
    }

    /**
     * 更新分页数据
     */
    private void updatePagination(MissionsJifenEntity data) {
        // A single page hides the buttons. Otherwise first and previous are greyed on page 1 and
        // next and last on the final page; for example page 2 of 3 shows all four active.
        if (data.getPages() == 1) {
            pageButtonsLayout.setVisibility(View.GONE);//没有分页
        } else {
            pageButtonsLayout.setVisibility(View.VISIBLE);//显示分页

            if (data.getPageNo() == 1) {
                homePageText.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                homePageText.setBackgroundResource(R.drawable.page_home_page_cannot);
                topPageText.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                topPageText.setBackgroundResource(R.drawable.page_top_page_cannot);
            } else {
                homePageText.setTextColor(getResources().getColor(R.color.text_color_black_two));
                homePageText.setBackgroundResource(R.drawable.page_home_page_can);
                topPageText.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                topPageText.setBackgroundResource(R.drawable.page_top_page_can);
            }

            if (data.getPages() == 1||data.getPageNo() == data.getPages()) {
                nextPageText.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                nextPageText.setBackgroundResource(R.drawable.page_top_page_cannot);
                lastPageText.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                lastPageText.setBackgroundResource(R.drawable.page_last_page_cannot);
            } else {
                nextPageText.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                nextPageText.setBackgroundResource(R.drawable.page_top_page_can);
                lastPageText.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                lastPageText.setBackgroundResource(R.drawable.page_last_page_can);
            }
        }
    }

    /**
     * 加载激励视频
     */
    private void loadRewardVideo(String codeId, int orientation) {
        // Requests a reward video with 1080x1920 images, a reward amount of 100 and the user id;
        // the result goes to CsjRewardVideoLoadListener, which holds this activity.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("\u79ef\u5206")
                .setRewardAmount(100)
                .setUserID(UserManager.getInstance().getUserId())
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new CsjRewardVideoLoadListener(this));
    }

    /**
     * 请求看广告的奖励
     */
    final void requestAdvertReward(){
        // Sends the user id and the current advertType to presenter.loadAdvert, so advertType must
        // still be the type that was shown.
        presenter.loadAdvert(UserManager.getInstance().getUserId(),advertType);
    }

    /**
     * 加载全屏视频
     */
    private void loadFullScreenVideo(String codeId, int orientation) {
        // Same flow as loadRewardVideo without reward data; the result goes to
        // CsjFullScreenLoadListener.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new CsjFullScreenLoadListener(this));
    }

    @Override
    protected void onPause() {
        // The Google rewarded ad is paused before and resumed before the base class handles the
        // lifecycle, and only when initGoogleAds created it.
        if(gmsRewardedAd!=null){
            gmsRewardedAd.pause(this);
        }

        super.onPause();
        Logger.logError("zhangsan", "MissionsDetailActivity onPause()");
    }

    @Override
    protected void onResume() {
        if (gmsRewardedAd!=null){
            gmsRewardedAd.resume(this);
        }
        super.onResume();

        Logger.logError("zhangsan", "MissionsDetailActivity onResume()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logError("zhangsan", "MissionsDetailActivity onStop()");
    }

    @Override
    public void onDestroy() {
        // The Google rewarded ad, the interstitial and the express ad are each destroyed if they
        // exist.
        if(gmsRewardedAd!=null){
            gmsRewardedAd.destroy(this);
        }
        super.onDestroy();
        if(gdtInterstitialAd!=null){
            gdtInterstitialAd.destroy();
        }

        if(expressAd!=null){
            expressAd.destroy();
        }
        Logger.logError("zhangsan", "MissionsDetailActivity onDestroy()");
    }

    @Override
    protected void onAcceptJifenClick() {
        // Hides the points bar and closes the screen once the user accepts the points.
        super.onAcceptJifenClick();
        setJifenBar(8,"");
        finish();
    }
}
