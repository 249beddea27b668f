/*
 * Runs the bidding screen for one activity id. onResume asks BidPresenter for the activity, and
 * the presenter answers through the BidView callbacks (showActive, showBidList, showTopTen,
 * showRandomBid). These callbacks decide which panels to show for an upcoming, running or finished
 * round. A bid starts in submitBid, which checks login, guide status and points before asking the
 * presenter to place it. The reply fills up to ten price slots that are flipped in one after
 * another by delayed tasks, and it can end in a coupon or KO-price dialog. activeEntity and
 * bidListEntity hold the latest server replies, and click handlers read them later, so each tap
 * acts on the last response shown. Interstitial and express ads, sharing, and a guide mode that
 * awards points sit on top of this flow.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.contract.home.BidView;
import com.melvotec.qujingjia.manager.AdManagerHolder;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.manager.WebLauncher;
import com.melvotec.qujingjia.model.bean.home.ActiveEntity;
import com.melvotec.qujingjia.model.bean.home.BidListEntity;
import com.melvotec.qujingjia.model.bean.home.BidRandomEntityResult;
import com.melvotec.qujingjia.model.bean.home.KoPriceInfo;
import com.melvotec.qujingjia.model.bean.home.ShareContent;
import com.melvotec.qujingjia.model.bean.home.TopTenListEntity;
import com.melvotec.qujingjia.presenter.home.BidPresenter;
import com.melvotec.qujingjia.adapter.home.BidPriceAdapter;
import com.melvotec.qujingjia.adapter.home.FeelingsPicAdapter;
import com.melvotec.qujingjia.adapter.home.RankAdapter;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.ui.activity.mine.BillLadingDetailActivity;
import com.melvotec.qujingjia.ui.activity.mine.Guide1Activity;
import com.melvotec.qujingjia.ui.activity.mine.Guide2Activity;
import com.melvotec.qujingjia.ui.activity.mine.MemberCenterActivity;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.melvotec.qujingjia.utils.CountdownTimer;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.utils.NumberFormatter;
import com.melvotec.qujingjia.views.SlideDialog;
import com.melvotec.qujingjia.views.TextViewDel;
import com.melvotec.qujingjia.widget.dialog.CouponDialog;
import com.melvotec.qujingjia.widget.dialog.IdCardDialog;
import com.melvotec.qujingjia.widget.dialog.KoPriceDialog;
import com.melvotec.qujingjia.widget.dialog.StrikeKoPriceDialog;
import com.melvotec.qujingjia.widget.dialog.UnlockBidDialog;
import com.callerex.qddshare.ShareHelper;
import com.callerex.qddshare.ShareModel;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我要竞价页面
 *
 */
public class BidPriceActivity extends NewLoadingBaseActivity implements View.OnClickListener,
        BidView, CompoundButton.OnCheckedChangeListener {

    //----------------------------------
    //顶部区域
    //----------------------------------
    RelativeLayout bidResultRl;
    LinearLayout bidSuccessLl;//恭喜你喜提价格

    private SimpleDraweeView goodsBigIcon;
    private TextView issueTv;
    private LinearLayout todayEndTimeLl;
    /**
     * Tens and units digit views for hours, minutes and seconds. showTodayActivity hands them,
     * with millisecondTv1, to CountdownTimer. showNextActivity fills them once from a fixed
     * duration string.
     */
    private TextView hourTv1;
    private TextView hourTv2;
    private TextView minuteTv1;
    private TextView minuteTv2;
    private TextView secondTv1;
    private TextView secondTv2;
    private TextView millisecondTv1;
    /**
     * Shown in place of the countdown row when setStageVisibility gets status 2 or 3.
     * showPreviousActivity and showNoValidBid set it to the round's result text.
     */
    private TextView todayEndTimeTv;
    private TextView bidCountTv;
    private TextView goodsPriceTv;
    private TextView goodsNameTv;
    private TextView standardTv;
    //----------------------------------
    //New Top10区域
    //----------------------------------
    private SimpleDraweeView featureContent;
    private LinearLayout top10Ll;
    /**
     * Visible only when showTop10List is called with refreshEnable true, which is the
     * running-round path. Finished rounds pass false, so the ranking can't be reloaded there. A
     * tap calls presenter.loadTopTen, and the reply arrives in showTopTen.
     */
    private RelativeLayout top10RefreshIv;
    /**
     * Exactly one of the two headers is visible at a time. showTop10List and showTop10Empty pick
     * top10HeaderLl when the server reports haveBidCount, and top10HeaderLl2 otherwise.
     */
    private LinearLayout top10HeaderLl;
    private LinearLayout top10HeaderLl2;
    private RecyclerView newBidRv;
    private TextView newBidEmptyTv;
    private TextView allBidTv;
    private LinearLayout top10HintLl;
    private TextView top10HintTv;
    //----------------------------------
    //我的竞价
    //----------------------------------
    private LinearLayout myBidLl;
    /**
     * When checked, loadBidList sends "0" as the extra filter argument instead of an empty string,
     * and the empty-list text in showBidList changes. Each toggle reloads page 1 through
     * onCheckedChanged.
     */
    private CheckBox myBidCheckBox;
    private RelativeLayout myBidRefreshIv;
    private LinearLayout myBidHeader;
    private RecyclerView myBidRv;
    private TextView myBidEmptyTv;
    private LinearLayout myBidHintLl;
    private TextView myBidHintTv;
    private LinearLayout pagerLl;
    private TextView pagerHintTv;
    private LinearLayout pagerBtnLl;//分页按钮区域
    /**
     * The four paging buttons read pageNo and pages from bidListEntity. They do nothing until a
     * non-empty page has been received. updatePagerButtons only restyles them; the bounds checks
     * live in onClick.
     */
    private TextView homePageTv;
    private TextView topPageTv;
    private TextView nextPageTv;
    private TextView lastPageTv;
    //----------------------------------
    //底部出价区域
    //----------------------------------
    private LinearLayout bottomLayout;
    private LinearLayout vipUpdateLl;
    private TextView vipUpdateTv;
    private RelativeLayout notLoginHintRl;
    private SimpleDraweeView notLoginIv;
    private TextView registerTv;
    private RelativeLayout userVipRl;
    private TextView userVipTv;
    /**
     * Package-visible; the input watcher bound in bindClickListeners is constructed with this
     * activity.
     */
    EditText bidPriceEt;
    private TextView userJifenTv;
    /**
     * TextViewDel supports setStrikeThrough. For VIP levels other than 1, updateUserInfo strikes
     * out the normal activity count here and shows the VIP bid limit in activityVipCountTv next to
     * it.
     */
    private TextViewDel activityCountTv;
    private TextView activityVipCountTv;
    /**
     * Made unclickable and greyed while a bid request is in flight. showRandomBid restores its
     * clickability and red background for every reply except code 1.
     */
    RelativeLayout bidPriceBtn;
    //----------------------------------
    //下期预告
    //----------------------------------
    private LinearLayout tomorrowLl;
    private TextView tomorrowDescTv;
    private TextView tomorrowDescTv2;
    //----------------------------------
    //出价结果
    //----------------------------------
    private LinearLayout bidLl1;
    private ImageView bidIconIv1;
    private TextView bidPriceTv;
    private SimpleDraweeView bidAvatarIv;
    private TextView bidNickNameTv;
    private LinearLayout bidLl2;
    private ImageView bidIconIv2;
    private TextView bidPriceTv2;
    private TextView orderStatusDescTv;
    private TextView inviteFriendsDescTv;
    private TextView orderStatusTv;
    private TextView orderStatusHintTv;
    //----------------------------------
    //晒提货感言
    //----------------------------------
    private LinearLayout feelingsLl;
    private TextView feelingsStatusTv;
    LinearLayout feelingsLl1;
    private SimpleDraweeView feelingsAvatarIv;
    private TextView feelingsNickNameTv;
    private TextView feelingsTimeTv;
    private TextView feelingsContentTv;
    private RecyclerView feelingsPicsRv;
    private LinearLayout feelingsLl2;
    private TextView feelingsWriteHintTv;
    private TextView feelingsWriteTv; //发表感言
    private TextView feelingsEmptyTv;
    private View dottedLine;
    //----------------------------
    //出价结果
    //----------------------------------
    private LinearLayout bidPriceRightLl;
    /**
     * Ten result slots filled by showBidResult. Five or fewer prices go to the odd slots only: 1,
     * 3, 5, 7 and 9. playResultAnimations checks which slots hold text to decide which flip tasks
     * to post.
     */
    TextView priceTv1;
    TextView priceTv2;
    TextView priceTv3;
    TextView priceTv4;
    TextView priceTv5;
    TextView priceTv6;
    TextView priceTv7;
    TextView priceTv8;
    TextView priceTv9;
    TextView priceTv10;
    TextView priceListHintTv;
    /**
     * Shown by showBidResult only when the result's showCouponType is non-zero. It is disabled
     * with the greyed icon when couponPrice is empty.
     */
    TextView couponTv;
    private TextView cutJifenTv;

    //解锁弹框
    private UnlockBidDialog unlockDialog;
    /**
     * Created in initViews during onCreate, so it exists before onResume issues the first request.
     */
    private BidPresenter presenter;
    /**
     * Last reply passed to showActive. Click handlers, submitBid, the share methods and
     * showUnlockDialog read it, and several of them dereference it without a null check. Those
     * paths therefore rely on at least one showActive having run.
     */
    private ActiveEntity activeEntity;
    /**
     * Taken from the launching intent and sent with every presenter request and every screen this
     * activity starts.
     */
    String activityId;
    /**
     * Replaced in showTodayActivity after cancelling the old one, so two timers never write the
     * same digit views. It is cancelled again in onDestroy.
     */
    private CountdownTimer countDownTimer;
    /**
     * Holds only the last page that had records; showBidList leaves it unchanged for empty
     * replies. The paging and refresh buttons navigate relative to this page.
     */
    private BidListEntity bidListEntity;
    /**
     * Stores every reply from showRandomBid, including failures and null.
     */
    BidRandomEntityResult bidResult;
    /**
     * Set once from the intent. When true, submitBid skips the guide-status redirects,
     * onWindowFocusChanged shows no ad, and showActive reveals guideRl.
     */
    private boolean isGuide;//是否引导模式
    private View line1;
    private View line2;
    private View line3;
    private View line4;
    private View shadowView;
    /**
     * Makes showActive reveal the guide overlay only on the first reply, not on later reloads from
     * onResume or after a bid.
     */
    private boolean guideShown;
    private RelativeLayout guideRl;
    private RankAdapter top10Adapter;
    private BidPriceAdapter myBidAdapter;
    private FeelingsPicAdapter feelingsPicsAdapter;
    /**
     * Set by addGuideJifen so the guide points bar is shown once. In guide mode it also makes back
     * navigation open MainActivity instead of finishing.
     */
    private boolean jifenAdded;
    long startTime = 0;
    boolean bidInProgress = false;
    /**
     * When empty, shareBidPage starts a background task instead of sharing directly; once set, it
     * is shared as an image with no link.
     */
    String shareImageUrl;
    String jifen;
    private Handler handler = new Handler();
    /**
     * Reset to 0 in showBidResult each time a new successful bid result starts animating.
     */
    int refreshCounter = 0;
    /**
     * Points text from startWithGuide; addGuideJifen passes it to setJifenBar.
     */
    private String jifenStr;
    /**
     * Assigned in initAds; loadExpressAd uses it, so initAds must run first.
     */
    private TTAdNative ttAdNative;
    /**
     * Destroyed in onDestroy when non-null.
     */
    TTNativeExpressAd expressAd;
    private FrameLayout bannerContainer;
    /**
     * Destroyed in onDestroy when non-null.
     */
    private UnifiedBannerView bannerView;


    /**
     * Opens the screen outside guide mode: readIntentExtras falls back to false for isGuide and
     * leaves jifenStr null.
     */
    public static void start(Context context, String activityId) {
        Intent intent = new Intent();
        intent.putExtra("activityId", activityId);
        intent.setClass(context, BidPriceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with guide flags. jifen is only shown later by addGuideJifen, after a
     * result OK for request 10001.
     */
    public static void startWithGuide(Context context, String activityId, boolean isGuide, String jifen) {
        Intent intent = new Intent();
        intent.putExtra("activityId", activityId);
        intent.putExtra("isGuide", isGuide);
        intent.putExtra("jifen", jifen);
        intent.setClass(context, BidPriceActivity.class);
        context.startActivity(intent);
    }

    /**
     * The layout must be set before initViews looks views up, and bindClickListeners needs those
     * fields already assigned, so the three steps run in this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bid_price);
        readIntentExtras();
        initViews();
        bindClickListeners();
    }

    /**
     * Reloads on every return to the screen, for example after paying or writing feelings in
     * another activity, so the panels reflect the latest order and feeling status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestBidInfo(0);

    }

    /**
     * The loadingType is handed back to showActive. Type 2 makes showTodayActivity refresh only
     * counts, ranking and points; 0 and 3 rebuild the whole today panel. For a guest the token is
     * empty, and the request is still sent.
     */
    void requestBidInfo(int loadingType) {

        presenter.loadActiveList(loadingType, UserManager.getInstance().getToken(), activityId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Both the cancelable and the plain loading variants map to the same dialog, so the
     * presenter's cancelable flag makes no visible difference here.
     */
    @Override
    public void showCancelableLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideCancelableLoading() {
        hideLoadingDialog();
    }

    /**
     * Reads the three extras written by start or startWithGuide. A missing isGuide reads as false;
     * missing strings read as null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            activityId = intent.getStringExtra("activityId");
            isGuide = intent.getBooleanExtra("isGuide", false);
            jifenStr = intent.getStringExtra("jifen");
        }
    }

    /**
     * Looks up every view, sets up the three RecyclerViews and their adapters, and creates the
     * presenter. It then prepares both ad SDK objects. A background task starts only for a
     * logged-in user.
     */
    private void initViews() {
        setRightActionIcon(R.drawable.common_action_bar_icon_share);
        presenter = new BidPresenter(this);
        ShareHelper.init(this);
        //----------------------------------
        //顶部区域
        //----------------------------------
        goodsBigIcon = (SimpleDraweeView) findViewById(R.id.ac_bid_price_goods_big_icon);
        issueTv = (TextView) findViewById(R.id.ac_bid_price_issue_tv);
        todayEndTimeLl = (LinearLayout) findViewById(R.id.ac_bid_price_today_end_time_ll);
        hourTv1 = (TextView) findViewById(R.id.ac_bid_price_today_end_time_hour_tv1);
        hourTv2 = (TextView) findViewById(R.id.ac_bid_price_today_end_time_hour_tv2);
        minuteTv1 = (TextView) findViewById(R.id.ac_bid_price_today_end_time_minute_tv1);
        minuteTv2 = (TextView) findViewById(R.id.ac_bid_price_today_end_time_minute_tv2);
        secondTv1 = (TextView) findViewById(R.id.ac_bid_price_today_end_time_second_tv1);
        secondTv2 = (TextView) findViewById(R.id.ac_bid_price_today_end_time_second_tv2);
        millisecondTv1 = (TextView) findViewById(R.id.ac_bid_price_today_end_time_millisecond_tv1);
        todayEndTimeTv = (TextView) findViewById(R.id.ac_bid_price_today_end_time_tv);
        bidCountTv = (TextView) findViewById(R.id.ac_bid_price_count_tv);
        goodsNameTv = (TextView) findViewById(R.id.ac_bid_price_goods_name_tv);
        goodsPriceTv = (TextView) findViewById(R.id.ac_bid_price_goods_price_tv);
        standardTv = (TextView) findViewById(R.id.ac_bid_price_standard_tv);
        featureContent = (SimpleDraweeView) findViewById(R.id.ac_bid_price_feature_content);


        //----------------------------------
        //New Top10区域
        //----------------------------------
        top10Ll = (LinearLayout) findViewById(R.id.ac_bid_price_top10_ll);
        top10RefreshIv = (RelativeLayout) findViewById(R.id.ac_bid_price_top10_refresh_iv);
        top10HeaderLl = (LinearLayout) findViewById(R.id.ac_bid_price_top10_header_ll);
        top10HeaderLl2 = (LinearLayout) findViewById(R.id.ac_bid_price_top10_header_ll2);
        newBidRv = (RecyclerView) findViewById(R.id.ac_bid_price_new_bid_rv);
        newBidEmptyTv = (TextView) findViewById(R.id.ac_bid_price_new_bid_empty_tv);
        allBidTv = (TextView) findViewById(R.id.ac_bid_price_all_bid_tv1);
        top10HintLl = (LinearLayout) findViewById(R.id.ac_bid_price_top10_hint_ll);
        top10HintTv = (TextView) findViewById(R.id.ac_bid_price_top10_hint_tv);

        //----------------------------------
        //我的竞价
        //----------------------------------
        shadowView = findViewById(R.id.ac_bid_price_shadow);

        myBidLl = (LinearLayout) findViewById(R.id.ac_bid_price_my_bid_ll);
        myBidCheckBox = (CheckBox) findViewById(R.id.ac_bid_price_my_bid_cb);
        myBidRefreshIv = (RelativeLayout) findViewById(R.id.ac_bid_price_my_bid_refresh_iv);
        myBidHeader = (LinearLayout) findViewById(R.id.ac_bid_price_my_bid_header);
        myBidRv = (RecyclerView) findViewById(R.id.ac_bid_price_my_bid_rv);
        myBidEmptyTv = (TextView) findViewById(R.id.ac_bid_price_my_bid_empty_rv);
        myBidHintLl = (LinearLayout) findViewById(R.id.ac_bid_price_my_bid_hint_ll);
        myBidHintTv = (TextView) findViewById(R.id.ac_bid_price_my_bid_hint_tv);

        pagerLl = (LinearLayout) findViewById(R.id.pg_ll);
        pagerHintTv = (TextView) findViewById(R.id.pg_hint_tv);
        pagerBtnLl = (LinearLayout) findViewById(R.id.pg_btn_ll);
        homePageTv = (TextView) findViewById(R.id.pg_home_page_tv);
        topPageTv = (TextView) findViewById(R.id.pg_top_page_tv);
        nextPageTv = (TextView) findViewById(R.id.pg_next_page_tv);
        lastPageTv = (TextView) findViewById(R.id.pg_last_page_tv);
        //----------------------------------
        //底部出价区域
        //----------------------------------
        bottomLayout = (LinearLayout) findViewById(R.id.ac_bid_price_bottom_layout);
        vipUpdateLl = (LinearLayout) findViewById(R.id.ac_bid_price_vip_update_ll);
        vipUpdateTv = (TextView) findViewById(R.id.ac_bid_price_vip_update_tv);


        notLoginHintRl = (RelativeLayout) findViewById(R.id.ac_bid_price_not_login_hint_rl);
        notLoginIv = (SimpleDraweeView) findViewById(R.id.ac_bid_price_not_login_iv);
        registerTv = (TextView) findViewById(R.id.ac_bid_price_register_tv);
        userVipRl = (RelativeLayout) findViewById(R.id.ac_bid_price_user_vip_rl);
        userVipTv = (TextView) findViewById(R.id.ac_bid_price_user_vip_tv);
        bidPriceEt = (EditText) findViewById(R.id.ac_bid_price_bid_price_et);
        // The phone input class brings up a numeric keypad for the bid field.
        bidPriceEt.setInputType(InputType.TYPE_CLASS_PHONE);
        userJifenTv = (TextView) findViewById(R.id.ac_bid_price_user_jifen_tv);
        activityCountTv = (TextViewDel) findViewById(R.id.ac_bid_price_activity_count_tv);
        activityVipCountTv = (TextView) findViewById(R.id.ac_bid_price_activity_vip_count_tv);
        bidPriceBtn = (RelativeLayout) findViewById(R.id.ac_bid_price_bid_price_btn);
        //----------------------------------
        //分隔线
        //----------------------------------
        line1 = findViewById(R.id.ac_bid_price_line1);
        line2 = findViewById(R.id.ac_bid_price_line2);
        line3 = findViewById(R.id.ac_bid_price_line3);
        line4 = findViewById(R.id.ac_bid_price_line4);

        //----------------------------------
        //New Rank List
        //----------------------------------
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        newBidRv.setLayoutManager(linearLayoutManager1);
        top10Adapter = new RankAdapter(this);
        newBidRv.setAdapter(top10Adapter);
        //----------------------------------
        //New BildPrice List
        //----------------------------------
        LinearLayoutManager myBidLayoutManager = new LinearLayoutManager(this);
        myBidRv.setLayoutManager(myBidLayoutManager);
        myBidAdapter = new BidPriceAdapter(this);
        myBidRv.setAdapter(myBidAdapter);

        //----------------------------------
        //明日预告区域
        //----------------------------------
        tomorrowLl = (LinearLayout) findViewById(R.id.ac_bid_price_tomorrow_ll);
        tomorrowDescTv = (TextView) findViewById(R.id.ac_bid_price_tomorrow_descp_tv);
        tomorrowDescTv2 = (TextView) findViewById(R.id.ac_bid_price_tomorrow_descp2_tv);
        //----------------------------------
        //出价结果
        //----------------------------------
        bidLl1 = (LinearLayout) findViewById(R.id.ac_bid_price_bid_ll1);
        bidIconIv1 = (ImageView) findViewById(R.id.ac_bid_price_bid_icon_iv1);
        bidPriceTv = (TextView) findViewById(R.id.ac_bid_price_bid_price_tv);
        bidAvatarIv = (SimpleDraweeView) findViewById(R.id.ac_bid_price_bid_avatar_iv);
        bidNickNameTv = (TextView) findViewById(R.id.ac_bid_price_bid_nick_name_tv);


        bidLl2 = (LinearLayout) findViewById(R.id.ac_bid_price_bid_ll2);
        bidIconIv2 = (ImageView) findViewById(R.id.ac_bid_price_bid_icon_iv2);
        bidPriceTv2 = (TextView) findViewById(R.id.ac_bid_price_bid_price_tv2);
        orderStatusDescTv = (TextView) findViewById(R.id.ac_bid_price_order_status_describe_tv);
        orderStatusTv = (TextView) findViewById(R.id.ac_bid_price_order_status_tv);
        inviteFriendsDescTv = (TextView) findViewById(R.id.ac_bid_price_invite_friends_desc_tv);
        orderStatusHintTv = (TextView) findViewById(R.id.ac_bid_price_order_status_hint_tv);
        //----------------------------------
        //晒提货
        //----------------------------------
        feelingsLl = (LinearLayout) findViewById(R.id.ac_bid_price_feelings_ll);
        feelingsStatusTv = (TextView) findViewById(R.id.ac_bid_price_feelings_status_des_tv);
        feelingsLl1 = (LinearLayout) findViewById(R.id.ac_bid_price_feelings_ll1);
        feelingsAvatarIv = (SimpleDraweeView) findViewById(R.id.ac_bid_price_feelings_avatar_iv);
        feelingsNickNameTv = (TextView) findViewById(R.id.ac_bid_price_feelings_bid_nick_name_tv);
        feelingsTimeTv = (TextView) findViewById(R.id.ac_bid_price_feelings_time_tv);
        dottedLine = findViewById(R.id.dotted_line1);
        feelingsContentTv = (TextView) findViewById(R.id.ac_bid_price_feelings_content_tv);
        feelingsPicsRv = (RecyclerView) findViewById(R.id.ac_bid_price_feelings_pics_rv);
        // Feeling pictures are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        feelingsPicsRv.setLayoutManager(gridLayoutManager);
        feelingsPicsAdapter = new FeelingsPicAdapter(this);
        feelingsPicsRv.setAdapter(feelingsPicsAdapter);
        // Returning false leaves the touch unconsumed, so the RecyclerView's normal touch handling
        // still runs after this listener.
        feelingsPicsRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, @SuppressLint("ClickableViewAccessibility") MotionEvent event) {
                //不拦截触摸事件
                return false;
            }
        });

        feelingsLl2 = (LinearLayout) findViewById(R.id.ac_bid_price_feelings_ll2);
        feelingsWriteHintTv = (TextView) findViewById(R.id.ac_bid_price_feelings_write_hint_tv);
        feelingsWriteTv = (TextView) findViewById(R.id.ac_bid_price_feelings_write_tv);
        feelingsEmptyTv = (TextView) findViewById(R.id.ac_bid_price_feelings_empty_tv);


        bidResultRl = (RelativeLayout) findViewById(R.id.ac_bid_price_bid_result_rl);
        bidSuccessLl = (LinearLayout) findViewById(R.id.ac_bid_price_bid_success_ll);

        cutJifenTv = (TextView) findViewById(R.id.ac_bid_price_bid_cut_jifen_tv);
        bidPriceRightLl = (LinearLayout) findViewById(R.id.ac_bid_price_bid_price_right_ll);
        priceTv1 = (TextView) findViewById(R.id.ac_bid_price_bid_price10_tv1);
        priceTv2 = (TextView) findViewById(R.id.ac_bid_price_bid_price10_tv2);
        priceTv3 = (TextView) findViewById(R.id.ac_bid_price_bid_price10_tv3);
        priceTv4 = (TextView) findViewById(R.id.ac_bid_price_bid_price10_tv4);
        priceTv5 = (TextView) findViewById(R.id.ac_bid_price_bid_price10_tv5);
        priceTv6 = (TextView) findViewById(R.id.ac_bid_price_bid_price10_tv6);
        priceTv7 = (TextView) findViewById(R.id.ac_bid_price_bid_price10_tv7);
        priceTv8 = (TextView) findViewById(R.id.ac_bid_price_bid_price10_tv8);
        priceTv9 = (TextView) findViewById(R.id.ac_bid_price_bid_price10_tv9);
        priceTv10 = (TextView) findViewById(R.id.ac_bid_price_bid_price10_tv10);
        priceListHintTv = (TextView) findViewById(R.id.ac_bid_price_bid_price_list_hint_tv);
        couponTv = (TextView) findViewById(R.id.ac_bid_price_coupon_tv);
        bannerContainer = (FrameLayout) findViewById(R.id.banner_container);

        guideRl = (RelativeLayout) findViewById(R.id.ac_bid_price_guide_rl);
        // The background task is started only with a non-empty token; guests get no thread.
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            //已登录时在后台线程执行任务
            new Thread(new BidPriceInviteImageTask(this)).start();
        }

        //初始化插屏广告
        getInterstitialAd().loadAD();
        // Must come before any loadExpressAd call, which dereferences ttAdNative.
        initAds();
    }


    /**
     * Gets the shared ad manager, asks for its permissions when needed, and creates the TTAdNative
     * used by loadExpressAd.
     */
    private void initAds() {
        //step1:获取广告管理对象
        TTAdManager ttAdManager = AdManagerHolder.getAdManager();
        //step2:申请权限
        AdManagerHolder.getAdManager().requestPermissionIfNecessary(this);
        //step3:创建TTAdNative对象,用于调用广告请求接口
        ttAdNative = ttAdManager.createAdNative(this);
    }

    //加载插屏模板广告
    private void loadExpressAd(String codeId) {
        // The express view asks for a 350 by 350 size, with a 640 by 320 image and a single ad per
        // request.
        float expressViewWidth = 350;
        float expressViewHeight = 350;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        // The loaded ad is delivered to BidPriceAdListener, constructed with this activity.
        ttAdNative.loadInteractionExpressAd(adSlot, new BidPriceAdListener(this));
    }

    /**
     * Every ad gets the interaction listener. Only ads whose interaction type is download also get
     * a download listener; any other type returns early.
     */
    void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new BidPriceExpressAdListener(this));
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new BidPriceDownloadListener(this));
    }

    /**
     * Created lazily by getInterstitialAd and destroyed in onDestroy.
     */
    UnifiedInterstitialAD interstitialAd;
    /**
     * Once true, onWindowFocusChanged shows no further ad. The express-ad branch sets it right
     * after requesting the ad, so that branch loads at most once.
     */
    boolean interstitialShown;

    /**
     * 得到插屏广告对象
     */
    private UnifiedInterstitialAD getInterstitialAd() {
        // Returns the cached instance when one exists, so every caller shares one interstitial
        // object. Otherwise a new one is built with the listed tags and BidPriceGdtListener.
        if (interstitialAd != null) {
            return interstitialAd;
        }
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // 1.初始化UnifiedInterstitialAD
        if (interstitialAd == null) {
            // Key-value tags passed along with the ad request.
            Map<String, String> tags = new HashMap<>(); // 广告请求时可携带用户的标签
            tags.put("tag_i1", "value_i1");
            tags.put("tag_i2", "value_i2");
            interstitialAd = new UnifiedInterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID",
                    new BidPriceGdtListener(this), tags);
        }
        return interstitialAd;
    }

    /**
     * Runs on every focus change, including returns from dialogs. Guests always exit at the token
     * check.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            return;
        }
        // An ad is considered only when the window gains focus, none has been marked shown, the
        // screen is not in guide mode, and the stored guide status is neither 1 nor 2. Statuses 1
        // and 2 are the ones for which submitBid sends the user to a guide screen.
        if (hasFocus && !interstitialShown && !isGuide && UserManager.getInstance().getGuideStatus() != 1 && UserManager.getInstance().getGuideStatus() != 2) {
            // AppConfig.mode selects the SDK: 0 uses the cached interstitial, any other value
            // loads an express ad.
            if (AppConfig.mode == 0) {
                if (interstitialAd != null) {
                    Logger.logError("GDT", "展示插屏广告");
                    // The show task is posted 500 ms later on a new Handler, after the window has
                    // settled with focus.
                    new Handler().postDelayed(new BidPriceShowDialogTask(this), 500);
                } else {
                    Logger.logError("GDT", "广告未加载成功");
                }
            } else {
                // Requests a new express interaction ad and marks the ad shown at once, before
                // loading finishes, so later focus changes do not request another.
                loadExpressAd("YOUR_TT_CODE_ID");
                interstitialShown = true;
            }
        }
    }


    /**
     * One OnClickListener (this activity) handles all taps, dispatched by view id in onClick. The
     * checkbox and the bid field get their own listener types.
     */
    private void bindClickListeners() {
        standardTv.setOnClickListener(this);
        featureContent.setOnClickListener(this);

        allBidTv.setOnClickListener(this);
        orderStatusTv.setOnClickListener(this);
        feelingsLl1.setOnClickListener(this);
        feelingsStatusTv.setOnClickListener(this);
        feelingsWriteTv.setOnClickListener(this);
        // Toggling the checkbox reloads the bid list from page 1 with the new filter.
        myBidCheckBox.setOnCheckedChangeListener(this);
        myBidRefreshIv.setOnClickListener(this);
        homePageTv.setOnClickListener(this);
        topPageTv.setOnClickListener(this);
        nextPageTv.setOnClickListener(this);
        lastPageTv.setOnClickListener(this);
        top10RefreshIv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        vipUpdateLl.setOnClickListener(this);
        userVipRl.setOnClickListener(this);
        bidResultRl.setOnClickListener(this);
        guideRl.setOnClickListener(this);
        bidPriceBtn.setOnClickListener(this);
        bidPriceEt.addTextChangedListener(new BidPriceInputWatcher(this));

    }

    /**
     * Dispatches every tap by view id. Most branches read activeEntity or bidListEntity from the
     * last reply and open another screen or issue a presenter request; ids not listed do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_bid_price_feature_content:
                //New点击查看详情
                if (null != activeEntity && activeEntity.getFeatureContentResp() != null) {
                    WebLauncher.open(this, activeEntity.getFeatureContentResp().getFeatureUrl());
                }
                break;
            case R.id.ac_bid_price_feelings_ll1:
            case R.id.ac_bid_price_feelings_status_des_tv:
                // A feeling with status 2 reopens the editor with the current feelings so they can
                // be changed. Any other status, or no bill-lading data, opens the preview screen.
                if (null != activeEntity.getUserBillLadingResp()) {
                    if (activeEntity.getUserBillLadingResp().getFeelingStatus() == 2) {
                        WriteFeelingsActivity.start(this, activityId, activeEntity.getUserBillLadingResp().getBillLadingId(),
                                activeEntity.getFeelingsResp());
                    } else {
                        FeelingsPreviewActivity.start(this, activityId);
                    }
                } else {
                    FeelingsPreviewActivity.start(this, activityId);
                }
                break;
            case R.id.ac_bid_price_feelings_write_tv://发表感言
                // The write button is inside feelingsLl2, which showFeelingsStatus makes visible
                // only for status -1. That method runs only when userBillLadingResp exists, so the
                // bill-lading id is present whenever this button can be tapped.
                WriteFeelingsActivity.start(this, activityId, activeEntity.getUserBillLadingResp().getBillLadingId());
                break;
            case R.id.ac_bid_price_my_bid_refresh_iv:
                //刷新按钮
                if (null != bidListEntity) {
                    loadBidList(true, bidListEntity.getPageNo());
                }
                break;
            case R.id.ac_bid_price_top10_refresh_iv:
                //刷新按钮
                presenter.loadTopTen(UserManager.getInstance().getToken(), activityId);
                break;
            case R.id.ac_bid_price_bid_result_rl:
                //点击解锁出价结果
                playBidResultAnimation();
                break;
            case R.id.ac_bid_price_guide_rl:
                //隐藏guideRl布局
                guideRl.setVisibility(View.GONE);
                break;
            case R.id.ac_bid_price_register_tv://快速注册->注册按钮
                WxauthActivity.startWxauth(this, "");
                break;
            case R.id.ac_bid_price_vip_update_ll://会员升级
            case R.id.ac_bid_price_user_vip_rl:
                //vip
                MemberCenterActivity.launch(this);
                break;
            case R.id.ac_bid_price_all_bid_tv1:
                // A running round passes its own stage and bid status with an empty price.
                // Otherwise the finished round's stage, status and winning price are passed, which
                // requires previousActivityResp to be present.
                if (null != activeEntity) {
                    if (null != activeEntity.getTodayActivityResp()) {
                        AllBidActivity.start(this, activityId, activeEntity.getTodayActivityResp().getStage(),
                                activeEntity.getTodayActivityResp().getBidStatus(), "");
                    } else {
                        AllBidActivity.start(this, activityId, activeEntity.getPreviousActivityResp().getStage(),
                                activeEntity.getPreviousActivityResp().getBidStatus(),
                                activeEntity.getPreviousActivityResp().getBidedPrice());
                    }
                }
                break;
            case R.id.ac_bid_price_standard_tv:
                //商品规格
                GoodDetailActivity.start(this, activityId);
                break;
            case R.id.ac_bid_price_bid_price_btn:
                //开始出价
                submitBid();
                break;
            case R.id.ac_bid_price_order_status_tv:
                //竞拍成功订单状态处理
                if (null != activeEntity && activeEntity.getUserBillLadingResp() != null) {
                    // Order status 0 goes to pickup or a share prompt; 1 goes to payment with the
                    // winning price; 2, 3 and 4 open the bill-lading detail. Any other value does
                    // nothing.
                    switch (activeEntity.getUserBillLadingResp().getOrderStatus()) {
                        case 0:
                            // With no share-bill text the user goes straight to pickup. Otherwise
                            // the text is shown in a dialog first.
                            if (TextUtils.isEmpty(activeEntity.getUserBillLadingResp().getShareBidBill())) {
                                //去提货
                                PickUpGoodsActivity.start(this, activityId);
                            } else {
                                showShareBidBillDialog(activeEntity.getUserBillLadingResp().getShareBidBill());
                            }
                            break;
                        case 3:
                        case 2:
                        case 4:
                            //提货单详情
                            if (null != activeEntity) {
                                BillLadingDetailActivity.start(this, activeEntity.getUserBillLadingResp().getBillLadingId());
                            }
                            break;
                        case 1:
                            //支付货款
                            if (null != activeEntity) {
                                PayMethodActivity.start(this, activeEntity.getUserBillLadingResp().getBillLadingId(),
                                        activeEntity.getPreviousActivityResp().getBidedPrice());
                            }
                            break;

                    }
                }
                break;
            case R.id.pg_home_page_tv:
                //首页
                if (null != bidListEntity) {
                    if (bidListEntity.getPageNo() == 1) {
                        showToast("已经是第一页了");
                    } else {
                        loadBidList(false, 1);
                    }
                }
                break;
            case R.id.pg_top_page_tv:
                //上一页
                if (null != bidListEntity) {
                    if (bidListEntity.getPageNo() == 1) {
                        showToast("已经是第一页了");
                    } else {
                        loadBidList(false, bidListEntity.getPageNo() - 1);
                    }
                }
                break;
            case R.id.pg_next_page_tv:
                //下一页
                if (null != bidListEntity) {
                    if (bidListEntity.getPageNo() == bidListEntity.getPages()) {
                        showToast("已经是最后一页了");
                    } else {
                        loadBidList(false, bidListEntity.getPageNo() + 1);
                    }
                }
                break;
            case R.id.pg_last_page_tv:
                //尾页
                if (null != bidListEntity) {
                    if (bidListEntity.getPageNo() == bidListEntity.getPages()) {
                        showToast("已经是最后一页了");
                    } else {
                        loadBidList(false, bidListEntity.getPages());
                    }
                }
                break;
        }
    }

    /**
     * The result panel is disabled before the unlock animation starts, so repeated taps cannot
     * restart it mid-play. The listener attached to the animation receives this activity.
     */
    private void playBidResultAnimation() {
        //点击解锁出价结果
        bidResultRl.setEnabled(false);
        /*A1动画*/
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.a1);
        anim1.setAnimationListener(new BidPriceResetAnimationListener(this));
        bidResultRl.startAnimation(anim1);
    }


    /**
     * Expects at least three characters, because the last three are split off and shown in red.
     * For example, "line one\nline two123" shows "line one" and "line two" in dark text on
     * separate lines, followed by "123" in red.
     */
    private void showShareBidBillDialog(String shareBidBill) {
        String msg1 = shareBidBill.substring(0, shareBidBill.length() - 3);
        String msg2 = shareBidBill.substring(shareBidBill.length() - 3);
        String[] arrStr = msg1.split("\\n");
        String msgNew = "";
        // Each line except the last gets a br tag, so no trailing blank line follows the final
        // line.
        for (int x = 0; x < arrStr.length; x++) {
            if (x == arrStr.length - 1) {
                msgNew += "<font color='#010101'>" + arrStr[x] + "</font>";
            } else {
                msgNew += "<font color='#010101'>" + arrStr[x] + "</font><br>";
            }
        }
        // The red tail is appended after the last dark line, with no break between them.
        Spanned msg = Html.fromHtml(msgNew + "<font color='#f10215'>" + msg2 + "</font>");
        SlideDialog.Builder builder = new SlideDialog.Builder(this);
        builder.setType(4);
        builder.setTitle("提货大门即将开启");
        builder.setMessage(msg);
        builder.setPositiveText("邀请好友");
        builder.setNegativeText("返回");
        builder.setListener(new BidPriceConfirmListener(this));
        builder.setCancelable(false);
        SlideDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Holds the IdCardDialog opened when showRandomBid receives code 3.
     */
    private IdCardDialog loadingDialog3;

    private void showLoadingDialog2() {
        loadingDialog3 = new IdCardDialog(this);
        loadingDialog3.show();
    }


    //提交出价
    private void submitBid() {
        // Guests are sent to WeChat authorization. Outside guide mode, guide statuses 1 and 2
        // redirect to the matching guide screen and stop there. Only then are points compared
        // against the bid cost.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            WxauthActivity.startWxauth(this, "");
        } else {
            //非引导模式时按引导状态跳转引导页
            if (!isGuide) {
                if (UserManager.getInstance().getGuideStatus() == 1) {
                    Guide1Activity.start(this);
                    return;
                } else if (UserManager.getInstance().getGuideStatus() == 2) {
                    Guide2Activity.start(this);
                    return;
                }
            }
            //判断积分够不够
            if (null != activeEntity
                    && activeEntity.getUserJifenResp() != null
                    && (activeEntity.getUserJifenResp().getJifen()) < Math.abs(activeEntity.getUserJifenResp().getCutJifen())) {
                SlideDialog.Builder builder = new SlideDialog.Builder(this);
                builder.setType(4);
                builder.setTitle("积分不足");
                builder.setMessage("您的积分不足" + Math.abs(activeEntity.getUserJifenResp().getCutJifen()) + "，出价失败。\n邀请好友一起玩，立赚" + activeEntity.getUserJifenResp().getInviteJifen() + "积分。看视频秒赚" + activeEntity.getUserJifenResp().getAdvertJifen() + "积分，多看多赚。");
                builder.setPositiveText("赚积分");
                builder.setNegativeText("返回");
                builder.setListener(new BidPriceLoginListener(this));
                builder.setCancelable(false);
                SlideDialog dialog = builder.create();
                dialog.show();
            } else {
                // The button is locked and greyed before the request so a second tap cannot send a
                // parallel bid. showRandomBid unlocks it except on success.
                bidPriceBtn.setClickable(false);
                bidPriceBtn.setBackgroundColor(Color.parseColor("#e9ecef"));
                presenter.loadRandomBid(UserManager.getInstance().getToken(), activityId);
            }
        }
    }

    /**
     * The action-bar share icon set in initViews leads here.
     */
    @Override
    protected void onRightActionClick() {
        shareBidPage();
    }

    /**
     * Guests are sent to authorization. When shareImageUrl is not ready yet, a background task is
     * started instead of sharing. Otherwise the image is shared with empty title, text and link.
     */
    private void shareBidPage() {

        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            WxauthActivity.startWxauth(this, "");
        } else {
            if (TextUtils.isEmpty(shareImageUrl)) {
                new Thread(new BidPriceInviteShareTask(this)).start();
            } else {
                ShareContent content = new ShareContent();
                content.setShareTitle("");
                content.setShareContent("");
                content.setShareImageUrl(shareImageUrl);
                doShare(content, "");
            }
        }
    }

    //分享注册页
    final void shareRegistPage() {
        // Builds a registration link carrying the user's invite code and this activity id. It
        // shares only when the last reply has bill-lading share content; otherwise nothing
        // happens.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            WxauthActivity.startWxauth(this, "");
        } else {
            String shareUrl = "";
            if ("release".equals("release")) {
                shareUrl = ApiConfig.staticUrl + "registPage/bidRegist.html?inviteCode=" + UserManager.getInstance().getInviteCode() + "&activityId=" + activityId;
            } else {
                shareUrl = ApiConfig.staticUrl + "registPage/bidRegist_test.html?inviteCode=" + UserManager.getInstance().getInviteCode() + "&activityId=" + activityId;
            }
            // With no bill-lading data there is no share content, so the link built above is
            // dropped silently.
            if (null != activeEntity && null != activeEntity.getUserBillLadingResp()) {
                doShare(activeEntity.getUserBillLadingResp().getShareContentResp(), shareUrl);
            }
        }
    }

    //分享邀请页
    public void shareInvitePage() {

        // Shares the invite page with the server's friend-help content. A guest is sent to
        // authorization, and a reply without that content shares nothing.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            WxauthActivity.startWxauth(this, "");
        } else {
            // The link carries type WXUL, this activity id and the user's invite code.
            String shareUrl = ApiConfig.apiUrl + "wechat/invitePage?" +
                    "type=WXUL&activityId=" + activityId + "&inviteCode=" + UserManager.getInstance().getInviteCode();
            if (null != activeEntity && null != activeEntity.getShareFriendHelpResp()) {
                doShare(activeEntity.getShareFriendHelpResp(), shareUrl);
            }
        }
    }

    /**
     * Combines the server-supplied title, text and image with the given link; the link may be
     * empty, as in shareBidPage. The result is reported to BidPriceShareListener.
     */
    void doShare(ShareContent content, String shareUrl) {
        ShareHelper.share(this, new ShareModel(content.getShareTitle(),
                content.getShareContent(), content.getShareImageUrl(), shareUrl), new BidPriceShareListener(this));
    }



    /**
     * Releases the countdown and each ad object that was created. Each is checked for null because
     * any of them may never have been set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * The three round parts are applied in order: next, today, previous. When several are present,
     * the later one wins the title and stage visibility. activeEntity is assigned first because
     * updateUserInfo and the click handlers read the field, not the parameter.
     */
    @Override
    public void showActive(int loadingType, ActiveEntity result) {
        activeEntity = result;
        if (null != activeEntity.getNextActivityResp()) {
            setTitle("下期预告");
            setStageVisibility(0);//下期预告
            showNextActivity(activeEntity);
        }
        if (null != activeEntity.getTodayActivityResp()) {
            //存在今天的活动
            setTitle("我来竞价");
            setStageVisibility(1);//今日竞拍
            showTodayActivity(loadingType, activeEntity);
        }
        if (null != activeEntity.getPreviousActivityResp()) {
            setTitle("我来竞价");
            // The previous round's bidStatus doubles as the stage type. Status 2 shows the winner
            // panel, 3 shows the no-valid-bid panel, and other values leave the panels as they
            // are.
            setStageVisibility(activeEntity.getPreviousActivityResp().getBidStatus());//显示状态
            if (activeEntity.getPreviousActivityResp().getBidStatus() == 2) {
                //已有中标结果
                showPreviousActivity(result);
            } else if (activeEntity.getPreviousActivityResp().getBidStatus() == 3) {
                //没有有效出价
                showNoValidBid(result);
            }
        }

        // The guide overlay appears on the first reply only; tapping it hides it through onClick.
        if (isGuide && !guideShown) {
            //引导模式
            guideShown = true;
            guideRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0 (upcoming) and 1 (running) show the countdown row. 2 and 3 (finished) show the result text
     * and hide the bottom bid bar. Case 0 does not touch tomorrowLl. Any other value changes
     * nothing.
     */
    private void setStageVisibility(int mType) {
        switch (mType) {
            //0下期预告
            case 0:
                todayEndTimeLl.setVisibility(View.VISIBLE);
                todayEndTimeTv.setVisibility(View.GONE);
                featureContent.setVisibility(View.GONE);
                break;
            //1，今日竞拍
            case 1:
                todayEndTimeLl.setVisibility(View.VISIBLE);
                todayEndTimeTv.setVisibility(View.GONE);
                tomorrowLl.setVisibility(View.GONE);
                return;
            case 2:
                todayEndTimeLl.setVisibility(View.GONE);
                todayEndTimeTv.setVisibility(View.VISIBLE);
                featureContent.setVisibility(View.GONE);
                tomorrowLl.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                return;
            case 3:
                todayEndTimeLl.setVisibility(View.GONE);
                todayEndTimeTv.setVisibility(View.VISIBLE);
                featureContent.setVisibility(View.GONE);
                tomorrowLl.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                return;
        }
    }

    /**
     * Fills the upcoming-round panel. The duration must be hours, minutes and seconds separated by
     * colons, each at least two characters long. For example, "12:05:30" shows 1 2, 0 5, 3 0 in
     * the six digit views.
     */
    private void showNextActivity(ActiveEntity result) {
        //竞拍商品大图goodsBigIcon
        goodsBigIcon.setImageURI(result.getNextActivityResp().getGoodsBigIcon());
        //时长格式 时:分:秒
        String[] arr = result.getNextActivityResp().getDuration().split(":");
        hourTv1.setText(arr[0].charAt(0) + "");
        hourTv2.setText(arr[0].charAt(1) + "");
        minuteTv1.setText(arr[1].charAt(0) + "");
        minuteTv2.setText(arr[1].charAt(1) + "");
        secondTv1.setText(arr[2].charAt(0) + "");
        secondTv2.setText(arr[2].charAt(1) + "");
        //开始时间说明
        bidCountTv.setText(result.getNextActivityResp().getStartTimeDetail());
        goodsNameTv.setText("[" + result.getNextActivityResp().getStage() + "期]" + " " + result.getNextActivityResp().getGoodsName());
        //商品价格
        goodsPriceTv.setText(result.getNextActivityResp().getPirceThousand() + "元");
        tomorrowDescTv.setText(result.getNextActivityResp().getActivityDescp());
        tomorrowDescTv2.setText(result.getNextActivityResp().getStartTimeDetail());
        updateUserInfo(result);
    }

    /**
     * Type 2 is a light refresh of counts, bid list, ranking and points. Every other type also
     * reloads the image, stage, countdown, price and feature image, then calls updateUserInfo.
     */
    @SuppressLint("SetTextI18n")
    private void showTodayActivity(int loadingType, ActiveEntity result) {
        // The light path does not call updateUserInfo, so VIP and login views keep their earlier
        // state.
        if (loadingType == 2) {
            bidCountTv.setText(result.getTodayActivityResp().getBidCount() + "次出价");
            //竞拍每个人出价记录
            loadBidList(false, 1);
            if (result.getTop10Resps() != null && result.getTop10Resps().size() > 0) {
                showTop10List(true, result.isHaveBidCount());
                top10Adapter.setData(result.getTop10Resps());
            } else {
                showTop10Empty(result.isHaveBidCount());
            }
            //积分数字
            userJifenTv.setText(NumberFormatter.format("" + result.getUserJifenResp().getJifen(), 0));
        } else {

            //请求出价记录
            loadBidList(false, 1);

            //竞拍商品大图goodsBigIcon
            goodsBigIcon.setImageURI(result.getTodayActivityResp().getGoodsBigIcon());
            //第x期
            issueTv.setText("第" + result.getTodayActivityResp().getStage() + "期");
            //倒计时区域
            if (countDownTimer != null)
                countDownTimer.cancel();
            // A negative end time starts no new countdown, and the digits keep their last values.
            // The old timer was cancelled just above either way, so at most one timer runs.
            if(result.getTodayActivityResp().getEndTime()>=0){
                countDownTimer = new CountdownTimer(result.getTodayActivityResp().getEndTime(), 100, hourTv1, hourTv2, minuteTv1, minuteTv2, secondTv1, secondTv2, millisecondTv1, "Time2");
                countDownTimer.setCountdownListener(new BidPriceCountdownListener(this));
                countDownTimer.start();
            }

            //竞拍次数xx次出价
            bidCountTv.setText(result.getTodayActivityResp().getBidCount() + "次出价");
            goodsNameTv.setText("[" + result.getTodayActivityResp().getStage() + "期]" + " " + result.getTodayActivityResp().getGoodsName());
            //商品价格
            goodsPriceTv.setText(result.getTodayActivityResp().getPirceThousand() + "元");
            //特色内容
            featureContent.setImageURI(result.getFeatureContentResp().getFeatureImage());
            if (result.getTop10Resps() != null && result.getTop10Resps().size() > 0) {
                //竞拍top10区域有记录
                showTop10List(true, result.isHaveBidCount());
                top10Adapter.setData(result.getTop10Resps());
            } else {
                //竞拍top10区域无记录
                showTop10Empty(result.isHaveBidCount());
            }
            // The rule summary is updated only when the reply has one, so an older summary can
            // remain.
            if (result.getTop10RuleDetail() != null) {
                top10HintTv.setText(result.getTop10RuleDetail().getSummary());
            }
            updateUserInfo(result);

        }
    }

    /**
     * Shows the ranking frame with its empty message. The refresh icon's visibility is left as it
     * was, unlike in showTop10List.
     */
    private void showTop10Empty(boolean haveBidCount) {
        top10Ll.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        if (haveBidCount) {
            top10HeaderLl.setVisibility(View.VISIBLE);
            top10HeaderLl2.setVisibility(View.GONE);
        } else {

            top10HeaderLl.setVisibility(View.GONE);
            top10HeaderLl2.setVisibility(View.VISIBLE);
        }
        newBidRv.setVisibility(View.GONE);
        newBidEmptyTv.setVisibility(View.VISIBLE);
        allBidTv.setVisibility(View.VISIBLE);
        top10HintLl.setVisibility(View.VISIBLE);
    }

    /**
     * refreshEnable is true for a running round and false for finished ones, which hides the
     * refresh icon once the round is over.
     */
    private void showTop10List(boolean refreshEnable, boolean haveBidCount) {
        top10Ll.setVisibility(View.VISIBLE);
        if (refreshEnable) {
            top10RefreshIv.setVisibility(View.VISIBLE);
        } else {
            top10RefreshIv.setVisibility(View.GONE);
        }
        line2.setVisibility(View.VISIBLE);
        if (haveBidCount) {
            top10HeaderLl.setVisibility(View.VISIBLE);
            top10HeaderLl2.setVisibility(View.GONE);
        } else {

            top10HeaderLl.setVisibility(View.GONE);
            top10HeaderLl2.setVisibility(View.VISIBLE);
        }
        newBidRv.setVisibility(View.VISIBLE);
        newBidEmptyTv.setVisibility(View.GONE);
        allBidTv.setVisibility(View.VISIBLE);
        top10HintLl.setVisibility(View.VISIBLE);
    }

    //已有中标结果
    private void showPreviousActivity(ActiveEntity result) {
        //刷新我的竞价
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken()))
            {
            // Only a logged-in user sees the "my bids" section here; it is revealed before page 1
            // is requested, so the header shows while the list loads. The refresh icon is hidden
            // because the round is over.
            myBidLl.setVisibility(View.VISIBLE);
            myBidRefreshIv.setVisibility(View.GONE);
            line4.setVisibility(View.VISIBLE);
            myBidHeader.setVisibility(View.VISIBLE);
            myBidRv.setVisibility(View.VISIBLE);
            pagerLl.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            myBidHintLl.setVisibility(View.VISIBLE);
            myBidHintTv.setText(result.getPlayRuleDetail().getSummary());
            //请求我的竞价列表
            loadBidList(false, 1);
        }
        //竞拍商品大图goodsBigIcon
        goodsBigIcon.setImageURI(result.getPreviousActivityResp().getGoodsBigIcon());
        //第x期
        issueTv.setText("第" + result.getPreviousActivityResp().getStage() + "期");
        //竞拍结果
        todayEndTimeTv.setText(result.getPreviousActivityResp().getActivityResult());
        //竞拍次数xx次出价
        bidCountTv.setText(result.getPreviousActivityResp().getBidCount() + "次出价");
        goodsNameTv.setText("[" + result.getPreviousActivityResp().getStage() + "期]" + " " + result.getPreviousActivityResp().getGoodsName());
        //商品价格
        goodsPriceTv.setText(result.getPreviousActivityResp().getPirceThousand() + "元");

        // selfBided picks between the user's own win panel (bidLl2) and the other-winner panel
        // (bidLl1). The own-win path reads userBillLadingResp without a check, so it expects the
        // server to send it whenever selfBided is true.
        if (result.getPreviousActivityResp().isSelfBided()) {
            //我的出价竞拍成功
            bidLl1.setVisibility(View.GONE);
            bidLl2.setVisibility(View.VISIBLE);
            bidPriceTv2.setText(result.getPreviousActivityResp().getBidedPrice() + "元");
            //订单状态
            switch (result.getUserBillLadingResp().getOrderStatus()) {
                // Status 0 means won and not yet picked up. Status 1 means picked up with payment
                // pending. Statuses 2 to 4 mean picked up, and 4 also shows the feelings panel.
                // Status 5 shows the win greyed out. Any other status leaves the views as before.
                case 0:
                    //出价图标
                    bidIconIv2.setImageResource(R.drawable.icon_bid_success);
                    orderStatusDescTv.setText("恭喜您中标啦！");
                    orderStatusDescTv.setTextColor(getResources().getColor(R.color.text_color_black_one));
                    orderStatusTv.setText("去提货");
                    //邀请好友
                    inviteFriendsDescTv.setText(result.getUserBillLadingResp().getInviteFriendsDesc());
                    inviteFriendsDescTv.setVisibility(View.VISIBLE);
                    //去提货详情说明
                    String[] arrStr = result.getPreviousActivityResp().getBidedBillLadingTips().split("\\n");
                    // Builds a red bold prefix followed by each tip line in grey on its own line.
                    // For example, tips "A\nB" become the prefix, then "A", a line break, then
                    // "B".
                    String msg = "<strong><font color='#f10215'>请注意：</font></strong>";
                    for (int x = 0; x < arrStr.length; x++) {
                        if (x == arrStr.length - 1) {
                            msg += "<font color='#5f666d'>" + arrStr[x] + "</font>";
                        } else {
                            msg += "<font color='#5f666d'>" + arrStr[x] + "</font><br>";
                        }
                    }
                    orderStatusHintTv.setText(Html.fromHtml(msg));
                    orderStatusHintTv.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    //出价图标
                    bidIconIv2.setImageResource(R.drawable.icon_bid_success);
                    orderStatusDescTv.setText("已提货，待支付");
                    orderStatusDescTv.setTextColor(getResources().getColor(R.color.text_color_black_one));
                    orderStatusTv.setText("支付货款");
                    inviteFriendsDescTv.setVisibility(View.GONE);
                    orderStatusHintTv.setVisibility(View.GONE);
                    break;
                case 3:
                case 2:
                case 4:
                    //出价图标
                    bidIconIv2.setImageResource(R.drawable.icon_bid_success);
                    orderStatusDescTv.setText("提货成功");
                    orderStatusDescTv.setTextColor(getResources().getColor(R.color.text_color_black_one));
                    orderStatusTv.setText("查看提货单");
                    orderStatusTv.setTextColor(getResources().getColor(R.color.text_color_red_one));
                    orderStatusTv.setBackgroundResource(R.drawable.global_bg_white_solid_red_corners_25);
                    inviteFriendsDescTv.setVisibility(View.GONE);
                    orderStatusHintTv.setVisibility(View.GONE);
                    // Only status 4 opens the feelings area; statuses 2 and 3 leave it as it was.
                    if (result.getUserBillLadingResp().getOrderStatus() == 4) {
                        //显示提货感言区域
                        showFeelingsStatus(result);

                    }
                    break;
                case 5:
                    //出价图标
                    bidIconIv2.setImageResource(R.drawable.icon_no_bid_success);
                    orderStatusDescTv.setText("恭喜您中标啦！");
                    orderStatusDescTv.setTextColor(Color.parseColor("#cdd1d6"));
                    orderStatusTv.setVisibility(View.GONE);
                    inviteFriendsDescTv.setVisibility(View.GONE);
                    orderStatusHintTv.setVisibility(View.VISIBLE);
                    // The first four characters of the tips are dropped and replaced by the red
                    // bold lead text, so the tips must be at least four characters long.
                    orderStatusHintTv.setText(Html.fromHtml("<strong><font color='#f10215'>很遗憾，</font></strong><font color='#5f666d'>"
                            + result.getPreviousActivityResp().getBidedBillLadingTips().substring(4) + "</font>"));
                    break;
            }
        } else {
            //其他人的出价竞拍成功
            bidLl1.setVisibility(View.VISIBLE);
            // When someone else won, their avatar and nickname are shown. The feelings area shows
            // their feelings if present, or the empty message otherwise, and never shows the
            // status or write prompt.
            bidLl2.setVisibility(View.GONE);
            bidPriceTv.setText(result.getPreviousActivityResp().getBidedPrice() + "元");
            bidIconIv1.setImageResource(R.drawable.icon_bid_success);
            bidAvatarIv.setImageURI(result.getPreviousActivityResp().getAvatar());
            bidAvatarIv.setVisibility(View.VISIBLE);
            bidNickNameTv.setText(result.getPreviousActivityResp().getBidNickName());
            if (result.getFeelingsResp() != null) {
                //提货感言
                feelingsLl.setVisibility(View.VISIBLE);
                feelingsLl1.setVisibility(View.VISIBLE);
                showFeelings(result);
                feelingsStatusTv.setVisibility(View.GONE);
                feelingsLl2.setVisibility(View.GONE);
                feelingsEmptyTv.setVisibility(View.GONE);
            } else {
                feelingsLl.setVisibility(View.VISIBLE);
                feelingsLl1.setVisibility(View.GONE);
                feelingsStatusTv.setVisibility(View.GONE);
                feelingsLl2.setVisibility(View.GONE);
                feelingsEmptyTv.setVisibility(View.VISIBLE);
            }


        }

        // The ranking is filled only when it has entries. With none, the ranking views keep
        // whatever an earlier reply left.
        if (result.getTop10Resps() != null && result.getTop10Resps().size() > 0) {
            //竞拍top10区域有记录
            showTop10List(false, result.isHaveBidCount());
            top10Adapter.setData(result.getTop10Resps());
        }
        if (result.getTop10RuleDetail() != null) {
            top10HintTv.setText(result.getTop10RuleDetail().getSummary());
        }
    }

    /**
     * Status -1 shows the write prompt with the reward points. 0, 1 and 2 show the posted feelings
     * with a review label, and 2 adds a tap-to-edit hint. Any other status only reveals the outer
     * panel.
     */
    private void showFeelingsStatus(ActiveEntity result) {
        feelingsLl.setVisibility(View.VISIBLE);
        //感言审核状态
        switch (result.getUserBillLadingResp().getFeelingStatus()) {
            case -1:
                feelingsLl1.setVisibility(View.GONE);
                feelingsStatusTv.setVisibility(View.GONE);
                feelingsLl2.setVisibility(View.VISIBLE);
                // The reward figure is written only when points data came back; otherwise the hint
                // keeps its layout text.
                if (result.getUserJifenResp() != null) {
                    feelingsWriteHintTv.setText("写下您的中标感言，审核通过后系统将奖励您" + result.getUserJifenResp().getFeelingJifen() + "积分。");
                }
                feelingsEmptyTv.setVisibility(View.GONE);
                break;
            //0-审核中
            case 0:
                feelingsLl1.setVisibility(View.VISIBLE);
                feelingsStatusTv.setVisibility(View.VISIBLE);
                feelingsStatusTv.setText("审核中");
                feelingsLl2.setVisibility(View.GONE);
                feelingsEmptyTv.setVisibility(View.GONE);
                showFeelings(result);
                break;
            //2,未通过审核
            case 2:
                feelingsLl1.setVisibility(View.VISIBLE);
                feelingsStatusTv.setVisibility(View.VISIBLE);
                feelingsStatusTv.setText(Html.fromHtml("<font color='#5f666d'>未通过审核，</font>" +
                        "<font color='#f10215'>点击修改</font>"));
                feelingsLl2.setVisibility(View.GONE);
                feelingsEmptyTv.setVisibility(View.GONE);
                showFeelings(result);
                break;
            //1,审核通过
            case 1:
                feelingsLl1.setVisibility(View.VISIBLE);
                feelingsStatusTv.setVisibility(View.VISIBLE);
                feelingsStatusTv.setText("审核通过");
                feelingsLl2.setVisibility(View.GONE);
                feelingsEmptyTv.setVisibility(View.GONE);
                showFeelings(result);
                break;
        }
    }

    /**
     * Expects getFeelingsResp to be non-null. Pictures are replaced only when the list has
     * entries, so an empty list leaves earlier pictures in the adapter.
     */
    private void showFeelings(ActiveEntity result) {
        feelingsAvatarIv.setImageURI(result.getFeelingsResp().getAvatar());
        feelingsNickNameTv.setText(result.getFeelingsResp().getNickName());
        feelingsTimeTv.setText(result.getFeelingsResp().getFeelingsTime());
        // Draws the dotted line on a software layer, because dashed strokes may not render under
        // hardware acceleration.
        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        feelingsContentTv.setText(result.getFeelingsResp().getFeelings());
        if (result.getFeelingsResp().getPics() != null && result.getFeelingsResp().getPics().size() > 0) {
            feelingsPicsAdapter.setData(result.getFeelingsResp().getPics());
        }
    }

    /**
     * Mirrors showPreviousActivity's header and "my bids" setup, but shows the no-winner icon
     * without an avatar and an empty ranking message.
     */
    private void showNoValidBid(ActiveEntity result) {
        //未有有效出价
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            myBidLl.setVisibility(View.VISIBLE);
            myBidRefreshIv.setVisibility(View.GONE);
            line4.setVisibility(View.VISIBLE);
            myBidHeader.setVisibility(View.VISIBLE);
            myBidRv.setVisibility(View.VISIBLE);
            pagerLl.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            myBidHintLl.setVisibility(View.VISIBLE);
            myBidHintTv.setText(result.getPlayRuleDetail().getSummary());
            loadBidList(false, 1);
        }
        //竞拍商品大图goodsBigIcon
        goodsBigIcon.setImageURI(result.getPreviousActivityResp().getGoodsBigIcon());
        //第x期
        issueTv.setText("第" + result.getPreviousActivityResp().getStage() + "期");
        //竞拍结果
        todayEndTimeTv.setText(result.getPreviousActivityResp().getActivityResult());
        //竞拍次数xx次出价
        bidCountTv.setText(result.getPreviousActivityResp().getBidCount() + "次出价");
        goodsNameTv.setText("[" + result.getPreviousActivityResp().getStage() + "期]" + " " + result.getPreviousActivityResp().getGoodsName());
        //商品价格
        goodsPriceTv.setText(result.getPreviousActivityResp().getPirceThousand() + "元");

        //出价图标
        bidLl1.setVisibility(View.VISIBLE);
        bidIconIv1.setImageResource(R.drawable.icon_no_bid_success);
        bidAvatarIv.setVisibility(View.GONE);
        // showTop10List reveals the ranking frame, and the next lines override it to hide the list
        // and show the no-valid-bid message.
        showTop10List(false, result.isHaveBidCount());
        newBidRv.setVisibility(View.GONE);
        newBidEmptyTv.setVisibility(View.VISIBLE);
        newBidEmptyTv.setText("" + "本期活动流标，无有效出价。");
        if (result.getTop10RuleDetail() != null) {
            top10HintTv.setText(result.getTop10RuleDetail().getSummary());
        }
    }

    /**
     * Reads activeEntity for the presence checks but result for the values; showActive makes them
     * the same object by assigning the field first. Guests get the register prompt, while
     * logged-in users get VIP details.
     */
    private void updateUserInfo(ActiveEntity result) {

        //更新底部规则提示
        if (!TextUtils.isEmpty(result.getPlayRuleDetail().getSummary())) {
            // The rule summary is written only when non-empty, so the previous text stays
            // otherwise.
            myBidHintTv.setText(result.getPlayRuleDetail().getSummary());
        }
        //积分数字
        userJifenTv.setText(NumberFormatter.format("" + result.getUserJifenResp().getJifen(), 0));

        //活动次数
        if (activeEntity.getNextActivityResp() != null) {
            // Upcoming rounds take priority. With neither next nor today data the count keeps its
            // previous text, which the VIP branch below then trims again.
            activityCountTv.setText(result.getNextActivityResp().getActivicount() + "次");
        } else if (activeEntity.getTodayActivityResp() != null) {
            activityCountTv.setText(result.getTodayActivityResp().getActivicount() + "次");
        }
        //判断登录状态
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            // Guests see the register prompt and picture instead of the VIP rows, and the shadow
            // view is hidden.
            shadowView.setVisibility(View.GONE);
            //隐藏会员升级
            vipUpdateLl.setVisibility(View.GONE);
            //立即注册提示区域
            notLoginHintRl.setVisibility(View.VISIBLE);
            notLoginIv.setImageURI(result.getUserJifenResp().getJifenDescpPic());

            //底部vip信息
            userVipRl.setVisibility(View.GONE);

        } else {
            shadowView.setVisibility(View.VISIBLE);
            //登录了
            //判断vip等级显示vipUpdateLl
            if (result.getUserVipResp().getVipLevel() == result.getUserVipResp().getMaxLevel()) {
                // At the maximum VIP level there is nothing to upgrade to, so the upgrade row is
                // hidden. Otherwise it shows the server's upgrade tip.
                vipUpdateLl.setVisibility(View.GONE);
            } else {
                vipUpdateLl.setVisibility(View.VISIBLE);
                vipUpdateTv.setText(result.getUserVipResp().getBidLevelUpTips());
            }

            //立即注册提示区域
            notLoginHintRl.setVisibility(View.GONE);
            //底部vip信息
            userVipTv.setText("" + result.getUserVipResp().getVipLevel());
            // For any VIP level but 1, the last character (the unit) is cut off the count and the
            // number is struck through, with the VIP limit beside it. For example, "5次" with
            // bidLimit 8 shows a struck-through 5 next to "8次". An empty count text would fail
            // here.
            if (result.getUserVipResp().getVipLevel() != 1) {
                String str = activityCountTv.getText().toString();
                activityCountTv.setText(str.substring(0, str.length() - 1));
                activityCountTv.setTextColor(Color.parseColor("#5f666d"));
                activityCountTv.setStrikeThrough(true);
                activityVipCountTv.setVisibility(View.VISIBLE);
                activityVipCountTv.setText(result.getUserVipResp().getBidLimit() + "次");
            }
            userVipRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A reply with records is stored and shown with paging. A null or empty reply shows the empty
     * message and hides the paging buttons, but keeps the last non-empty page stored.
     */
    @Override
    public void showBidList(BidListEntity entity) {
        if (null != entity
                && entity.getRecord() != null
                && entity.getRecord().size() > 0) {
            // Stored only here, so paging always works from the last page that had records.
            bidListEntity = entity;
            myBidLl.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            myBidHeader.setVisibility(View.VISIBLE);
            myBidRv.setVisibility(View.VISIBLE);
            pagerLl.setVisibility(View.VISIBLE);
            myBidEmptyTv.setVisibility(View.GONE);
            line3.setVisibility(View.VISIBLE);
            myBidHintLl.setVisibility(View.VISIBLE);
            pagerHintTv.setText(bidListEntity.getCurrentPageStartAndEnd());
            myBidAdapter.setData(entity.getRecord());
            updatePagerButtons(bidListEntity);
        } else {
            // The empty message depends on the checkbox filter, and the pager hint is set to zero
            // records.
            myBidLl.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            myBidHeader.setVisibility(View.VISIBLE);
            myBidRv.setVisibility(View.GONE);
            pagerLl.setVisibility(View.VISIBLE);
            myBidEmptyTv.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            myBidHintLl.setVisibility(View.VISIBLE);
            if (myBidCheckBox.isChecked()) {
                myBidEmptyTv.setText("运气有点差，你尚无有效出价。");
            } else {
                myBidEmptyTv.setText("您尚未参与出价，好东西都被人抢走啦！");
            }
            pagerHintTv.setText("当前展示第0条记录，共0条");
            pagerBtnLl.setVisibility(View.GONE);
        }
    }

    /**
     * Code 1 starts the result animation and leaves the bid button locked. Code 3 opens the
     * ID-card dialog, 12 the unlock dialog, and 13 a failure dialog; every other code shows the
     * message as a toast. Every path except 1, including a null reply, unlocks the button and
     * restores its red background.
     */
    @Override
    public void showRandomBid(BidRandomEntityResult result) {
        bidResult = result;
        if (null == result) {
            bidPriceBtn.setClickable(true);
            bidPriceBtn.setBackgroundColor(Color.parseColor("#f10215"));
        } else if (result.getCode() == 1) {
            //成功
            showBidResult(result);
        } else if (result.getCode() == 3) {
            //填写身份证信息
            showLoadingDialog2();
            bidPriceBtn.setClickable(true);
            bidPriceBtn.setBackgroundColor(Color.parseColor("#f10215"));
        } else if (result.getCode() == 12) {
            showUnlockDialog(result.getMessage());
            bidPriceBtn.setClickable(true);
            bidPriceBtn.setBackgroundColor(Color.parseColor("#f10215"));
        } else if (result.getCode() == 13) {
            SlideDialog.Builder builder = new SlideDialog.Builder(this);
            builder.setType(4);
            builder.setTitle("出价失败");
            builder.setMessage(result.getMessage());
            builder.setPositiveText("知道了");
            builder.setListener(new BidPriceDismissListener(this));
            builder.setCancelable(false);
            SlideDialog dialog = builder.create();
            dialog.show();
            bidPriceBtn.setClickable(true);
            bidPriceBtn.setBackgroundColor(Color.parseColor("#f10215"));
        } else {
            showToast(result.getMessage());
            bidPriceBtn.setClickable(true);
            bidPriceBtn.setBackgroundColor(Color.parseColor("#f10215"));
        }
    }

    private void showBidResult(BidRandomEntityResult result) {
        // Coupon details are shown only when showCouponType is non-zero; otherwise couponTv keeps
        // its earlier state.
        if (result.getResult().getShowCouponType() != 0) {
            couponTv.setText(result.getResult().getCouponTips());
            if (TextUtils.isEmpty(result.getResult().getCouponPrice())) {
                //无优惠券->禁用
                Drawable couponNot = getResources().getDrawable(R.drawable.icon_coupon_small_not);
                // setCompoundDrawables draws with the bounds already set on the drawable, so the
                // bounds are set from its minimum size first.
                couponNot.setBounds(0, 0, couponNot.getMinimumWidth(),
                        couponNot.getMinimumHeight());
                couponTv.setCompoundDrawables(null, couponNot, null, null);
                couponTv.setEnabled(false);
            } else {
                Drawable coupon = getResources().getDrawable(R.drawable.icon_coupon_small);
                coupon.setBounds(0, 0, coupon.getMinimumWidth(),
                        coupon.getMinimumHeight());
                couponTv.setCompoundDrawables(null, coupon, null, null);
                couponTv.setEnabled(true);
            }
        }
        // A null list would fail at size(). Prices beyond the tenth are not shown.
        List<String> list = result.getResult().getBackPricesList();
        cutJifenTv.setText("积分 " + result.getResult().getCostJifen());
        // Five or fewer prices fill only the left column's odd slots and hide the right column.
        // For example, three prices go to priceTv1, priceTv3 and priceTv5.
        if (list.size() <= 5) {
            bidPriceRightLl.setVisibility(View.GONE);
            for (int x = 0; x < list.size(); x++) {
                switch (x) {
                    case 0:
                        priceTv1.setText(list.get(x));
                        break;
                    case 1:
                        priceTv3.setText(list.get(x));
                        break;
                    case 2:
                        priceTv5.setText(list.get(x));
                        break;
                    case 3:
                        priceTv7.setText(list.get(x));
                        break;
                    case 4:
                        priceTv9.setText(list.get(x));
                        break;
                }
            }
        } else {
            // More than five prices fill the slots in order, 1 to 10, with the right column
            // visible.
            bidPriceRightLl.setVisibility(View.VISIBLE);
            for (int x = 0; x < list.size(); x++) {
                switch (x) {
                    case 0:
                        priceTv1.setText(list.get(x));
                        break;
                    case 1:
                        priceTv2.setText(list.get(x));
                        break;
                    case 2:
                        priceTv3.setText(list.get(x));
                        break;
                    case 3:
                        priceTv4.setText(list.get(x));
                        break;
                    case 4:
                        priceTv5.setText(list.get(x));
                        break;
                    case 5:
                        priceTv6.setText(list.get(x));
                        break;
                    case 6:
                        priceTv7.setText(list.get(x));
                        break;
                    case 7:
                        priceTv8.setText(list.get(x));
                        break;
                    case 8:
                        priceTv9.setText(list.get(x));
                        break;
                    case 9:
                        priceTv10.setText(list.get(x));
                        break;
                }
            }
        }
        bidResultRl.setVisibility(View.VISIBLE);
        // The panel is disabled while the animation runs, so a tap cannot start the unlock
        // animation over it.
        refreshCounter = 0;
        bidResultRl.setEnabled(false);
        //最终显示效果
        /*A3动画*/
        Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.a3);
        // The listener gets the result and price list so it can continue into the flip sequence
        // when the animation ends.
        anim3.setAnimationListener(new BidPriceResultAnimationListener(this, result, list));
        bidResultRl.setVisibility(View.VISIBLE);
        bidResultRl.startAnimation(anim3);
        // Reloads the activity with type 3 so counts, ranking and points reflect the new bid,
        // using the full rebuild path in showTodayActivity.
        requestBidInfo(3);
    }

    /**
     * Staggers one flip task per filled slot, 100 ms apart, because slots are tested by their
     * current text. For example, with slots 1, 3, 5, 7 and 9 filled, flips run at 200, 300, 400,
     * 500 and 600 ms. The closing task then runs at 700, and the coupon task at 800 when
     * showCoupon is non-zero.
     */
    final void playResultAnimations(int showCoupon, List<String> list, List<KoPriceInfo> koPriceInfoList) {
        int delayedTime = 200;
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.a2);
        // The a2 animation starts at 200 ms, together with the first slot's flip.
        new Handler().postDelayed(new BidPriceStartAnimationTask(this, anim), delayedTime);
        if (!TextUtils.isEmpty(priceTv1.getText().toString())) {
            new Handler().postDelayed(new FirstFlipTask(this, list), delayedTime);
        }
        if (!TextUtils.isEmpty(priceTv2.getText().toString())) {
            delayedTime += 100;
            new Handler().postDelayed(new SecondFlipTask(this, list), delayedTime);
        }
        if (!TextUtils.isEmpty(priceTv3.getText().toString())) {
            delayedTime += 100;
            new Handler().postDelayed(new ThirdFlipTask(this, list), delayedTime);
        }
        if (!TextUtils.isEmpty(priceTv4.getText().toString())) {
            delayedTime += 100;
            new Handler().postDelayed(new FourthFlipTask(this, list), delayedTime);
        }
        if (!TextUtils.isEmpty(priceTv5.getText().toString())) {
            delayedTime += 100;
            new Handler().postDelayed(new FirstFlipRunnable(this, list), delayedTime);
        }
        if (!TextUtils.isEmpty(priceTv6.getText().toString())) {
            delayedTime += 100;
            new Handler().postDelayed(new SecondFlipRunnable(this, list), delayedTime);
        }
        if (!TextUtils.isEmpty(priceTv7.getText().toString())) {
            delayedTime += 100;
            new Handler().postDelayed(new BbFlipRunnable(this, list), delayedTime);
        }
        if (!TextUtils.isEmpty(priceTv8.getText().toString())) {
            delayedTime += 100;
            new Handler().postDelayed(new CbFlipRunnable(this, list), delayedTime);
        }
        if (!TextUtils.isEmpty(priceTv9.getText().toString())) {
            delayedTime += 100;
            new Handler().postDelayed(new DbFlipRunnable(this, list), delayedTime);
        }
        if (!TextUtils.isEmpty(priceTv10.getText().toString())) {
            delayedTime += 100;
            new Handler().postDelayed(new EbFlipRunnable(this, list), delayedTime);
        }
        // Runs 100 ms after the last posted flip, so it always follows every slot.
        new Handler().postDelayed(new FbFlipRunnable(this), delayedTime + 100);
        if (showCoupon != 0) {
            // Only posted when the result asked for a coupon display, 200 ms after the last flip.
            new Handler().postDelayed(new FlipInRunnable(this, koPriceInfoList), delayedTime + 200);
        }
    }

    /**
     * One to three KO entries open StrikeKoPriceDialog, and four or more open KoPriceDialog. A
     * null or empty list opens nothing.
     */
    void showKoPriceDialog(List<KoPriceInfo> koPriceInfoList) {
        //按koPriceInfoList数量选择弹框:1-3个或4个以上
        StrikeKoPriceDialog mDialogKo;
        if (koPriceInfoList != null && koPriceInfoList.size() >= 1 && koPriceInfoList.size() <= 3) {
            mDialogKo = new StrikeKoPriceDialog(this, koPriceInfoList);
            mDialogKo.show();
        } else if (koPriceInfoList != null && koPriceInfoList.size() >= 4) {
            KoPriceDialog mDialogKo2 = new KoPriceDialog(this, koPriceInfoList);
            mDialogKo2.show();
        }

    }

    /**
     * Posts EnableButtonRunnable with the given flag 500 ms later on a new Handler.
     */
    void delayedRefresh(boolean iscan) {
        new Handler().postDelayed(new EnableButtonRunnable(this, iscan), 500);
    }


    /**
     * Needs activeEntity for the unlock points, so it expects a reply to have arrived before a
     * code 12 result.
     */
    private void showUnlockDialog(String msg) {
        unlockDialog = new UnlockBidDialog(this, activityId, msg, activeEntity.getUnlockJifen());
        unlockDialog.setOnDismissListener(new DismissListener(this));
        unlockDialog.show();
    }

    /**
     * Ignores a null reply. A reply with entries shows the list with refresh enabled; otherwise
     * the empty state is shown. haveBidCount comes from this reply, not from activeEntity.
     */
    @Override
    public void showTopTen(TopTenListEntity entity) {
        if (top10Adapter == null || entity == null) {
            return;
        }
        if (null != entity
                && entity.getTop10Resps() != null
                && entity.getTop10Resps().size() > 0) {
            //竞拍top10区域有记录
            showTop10List(true, entity.isHaveBidCount());
            top10Adapter.setData(entity.getTop10Resps());
        } else {
            //竞拍top10区域无记录
            showTop10Empty(entity.isHaveBidCount());
        }
    }

    /**
     * After the base class's retry handling, the full activity request is reissued with type 0.
     */
    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        requestBidInfo(0);
    }

    /**
     * Any change of the filter starts again from page 1, since page numbers under the old filter
     * no longer apply.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        loadBidList(false, 1);
    }

    /**
     * Guests request nothing, so the list keeps its layout state. The page number is sent as a
     * string, and the checkbox maps to "0" when checked or an empty string when not.
     */
    private void loadBidList(boolean isRefresh, int page) {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            return;
        }
        presenter.loadBidList(isRefresh,
                "" + page,
                UserManager.getInstance().getToken(), activityId,
                myBidCheckBox.isChecked() ? "0" : "");
    }

    /**
     * A single page hides all paging buttons. Otherwise first and previous are greyed on page 1,
     * and next and last are greyed on the final page. Only colours and backgrounds change, while
     * the actual bounds are enforced in onClick.
     */
    private void updatePagerButtons(BidListEntity entity) {
        if (entity.getPages() == 1) {
            pagerBtnLl.setVisibility(View.GONE);
        } else {
            pagerBtnLl.setVisibility(View.VISIBLE);

            if (entity.getPageNo() == 1) {
                homePageTv.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                homePageTv.setBackgroundResource(R.drawable.page_home_page_cannot);
                topPageTv.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                topPageTv.setBackgroundResource(R.drawable.page_top_page_cannot);
            } else {
                homePageTv.setTextColor(getResources().getColor(R.color.text_color_black_two));
                homePageTv.setBackgroundResource(R.drawable.page_home_page_can);
                topPageTv.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                topPageTv.setBackgroundResource(R.drawable.page_top_page_can);

            }
            // The pages == 1 test can't be true inside this branch, so only pageNo == pages
            // decides the greyed state here.
            if (entity.getPages() == 1 || entity.getPageNo() == entity.getPages()) {
                nextPageTv.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                nextPageTv.setBackgroundResource(R.drawable.page_top_page_cannot);
                lastPageTv.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                lastPageTv.setBackgroundResource(R.drawable.page_last_page_cannot);
            } else {
                nextPageTv.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                nextPageTv.setBackgroundResource(R.drawable.page_top_page_can);
                lastPageTv.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                lastPageTv.setBackgroundResource(R.drawable.page_last_page_can);
            }
        }
    }

    /**
     * After guide points have been awarded, back opens MainActivity with code 10001 instead of
     * just closing this screen.
     */
    @Override
    protected void onBackClick() {
        //返回按钮
        if (isGuide && jifenAdded) {
            MainActivity.start(this, 10001, "");
        }else {
            finish();
        }
    }

        /**
         * Back is handled here the same way as onBackClick and always consumed by returning true.
         * Other keys go to the base class.
         */
        @Override
        public boolean onKeyDown ( int keyCode, KeyEvent event){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Logger.logDebug(BaseActivity.activityName, "keyCode=" + keyCode);
                if (isGuide && jifenAdded) {
                    //引导模式且已领取积分
                    MainActivity.start(this, 10001, "");
                } else {
                    finish();
                }
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

    /**
     * Hides the points bar after the base class processes the accept tap.
     */
    @Override
    protected void onAcceptJifenClick() {
        super.onAcceptJifenClick();
        setJifenBar(View.GONE, "");
    }


    /**
     * Opens the coupon dialog for this activity, with CouponSwitchListener handling coupon taps.
     */
    final void showCouponDialog() {
        CouponDialog mDialogCoupon = new CouponDialog(this, activityId);
        mDialogCoupon.setCouponClickListener(new CouponSwitchListener(this));
        mDialogCoupon.show();

    }

    /**
     * Only an OK result for request code 10001 awards guide points; other results are ignored.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            addGuideJifen();
        }
    }

    /**
     * Awards the guide points at most once. It marks the stored guide status as 3, which submitBid
     * and onWindowFocusChanged no longer treat as a redirect, then shows the points bar with the
     * amount from the intent. Outside guide mode it only logs.
     */
    final void addGuideJifen() {
        Logger.logError(BaseActivity.activityName, "mIsGuide=" + isGuide + ",mBidAddJifenSuccess=" + jifenAdded);
        //引导模式下,提示用户领取积分
        if (isGuide && !jifenAdded) {
            //设置引导状态为已引导完
            UserManager.getInstance().setGuideStatus(3);
            jifenAdded = true;
            setJifenBar(View.VISIBLE, jifenStr);
        }
    }
}
