/*
 * Builds the home screen and keeps it in step with data from ActivityHomePresenter.
 * createContentView binds every view, creates the presenter and then attaches click listeners.
 * onResume, retry and refresh all ask the presenter for data through refreshData, and results come
 * back through the ActivityHomeView callback showActivityHome. That callback stores the entity in
 * homeEntity, which the click handlers read later to choose where to navigate. The countdown timer
 * is shared state: showActivityHome cancels the old timer before making a new one, and onStop
 * cancels it.
 */
package com.melvotec.qujingjia.home;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.application.QDDApplication;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.contract.home.ActivityHomeView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.manager.WebLauncher;
import com.melvotec.qujingjia.model.bean.home.ActivityBean;
import com.melvotec.qujingjia.model.bean.home.ActivityHomeEntity;
import com.melvotec.qujingjia.model.bean.home.Feelings;
import com.melvotec.qujingjia.presenter.home.ActivityHomePresenter;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.ui.activity.home.FeelingsListActivity;
import com.melvotec.qujingjia.ui.activity.home.FeelingsPreviewActivity;
import com.melvotec.qujingjia.ui.activity.home.SummaryActivity;
import com.melvotec.qujingjia.utils.ClickThrottle;
import com.melvotec.qujingjia.utils.CountdownTimer;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.utils.NumberFormatter;
import com.melvotec.qujingjia.utils.PreferenceStore;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.home.ActivityAdapter;
import com.melvotec.qujingjia.adapter.home.FeelingsFooterAdapter;
import com.melvotec.qujingjia.ui.base.BaseDialogFragment;

import java.util.List;

/**
 * Home tab showing today's (or else yesterday's) activity card, feature banners, ended activities,
 * tomorrow's preview and bid feelings. It asks ActivityHomePresenter for data, and every section
 * is redrawn from the result in showActivityHome.
 */
public class HomeFragment extends BaseDialogFragment implements ActivityHomeView,
        View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, ActivityAdapter.OnItemClickListener {
    private Handler handler = new Handler();
    private ActivityHomePresenter presenter;
    /**
     * Latest non-null entity passed to showActivityHome. It stays null until the first result
     * arrives, so every click path that reads it checks for null first.
     */
    private ActivityHomeEntity homeEntity;
    private SimpleDraweeView todayGoodsBigIcon;
    private LinearLayout todayEndTimeLayout;
    private TextView todayEndTimeHour1, todayEndTimeHour2;
    private TextView todayEndTimeMinute1, todayEndTimeMinute2;
    private TextView todayEndTimeSecond1, todayEndTimeSecond2, todayEndTimeMillisecond1;
    private TextView todayEndTimeText;
    private TextView todayCountText, todayGoodsName, todayGoodsPrice, todayLowPriceText;
    private SimpleDraweeView feature1Image, feature2Image, feature3Image, feature4Image;
    private View feature2Line, feature34Line;
    private LinearLayout feature34Layout;
    private LinearLayout yesterdayActivityLayout;
    private SimpleDraweeView yesterdayGoodsSmallIcon;
    private TextView yesterdayBidPrice1, yesterdayBidPrice2, yesterdayBidPrice3,
            yesterdayGoodsName, yesterdayGoodsPrice, yesterdayBidNickName;
    private RecyclerView yesterdayActivityRecycler;
    private ActivityAdapter endActivityAdapter;
    private RelativeLayout noYesterdayActivityLayout;

    private LinearLayout tomorrowActivityHintLayout, tomorrowActivityLayout;
    private RelativeLayout noTomorrowActivityLayout;
    private SimpleDraweeView tomorrowGoodsSmallIcon;
    private TextView tomorrowGoodsName, tomorrowGoodsPrice, tomorrowInitPrice, tomorrowStartTime;
    private View tomorrowActivityLine;

    private RelativeLayout moreFeelingsLayout;
    private TextView moreFeelingsText;
    /**
     * Holds the single timer that writes the today countdown digits. showActivityHome replaces it
     * and onStop cancels it.
     */
    private CountdownTimer countDownTimer;
    private LinearLayout bidFeelingLayout;
    private RecyclerView bidFeelingsRecycler;
    private FeelingsFooterAdapter feelingsAdapter;
    /**
     * Tag passed to Logger when the VIP level comparison is logged in showActivityHome.
     */
    static String logTag = "HomeFragment";

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fr_home, container, false);
        // The views must be bound before bindClickListeners runs, because it calls
        // setOnClickListener on these fields and they would still be null otherwise.
        bindViews(rootView);
        initPresenter();
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment makes no request when it resumes. Its content is reloaded only on a
        // later visible resume, a retry or refresh.
        if (isHidden())
            return;
        refreshData(0);
    }

    /**
     * Normal and retry loads pass 0, and refresh passes 1. The presenter decides what each
     * means.
     */
    void refreshData(int type){
        presenter.loadActivityHome(type);
    }

    private void initPresenter() {
        presenter = new ActivityHomePresenter(this);
        // Besides creating the presenter, this hides the action bar that the base class provides.
        setActionBarVisible(false);
    }

    private void bindViews(View rootView) {
        todayGoodsBigIcon = rootView.findViewById(R.id.fr_home_today_goods_big_icon);
        todayEndTimeLayout = rootView.findViewById(R.id.fr_home_today_end_time_ll);
        todayEndTimeHour1 = rootView.findViewById(R.id.fr_home_today_end_time_hour_tv1);
        todayEndTimeHour2 = rootView.findViewById(R.id.fr_home_today_end_time_hour_tv2);
        todayEndTimeMinute1 = rootView.findViewById(R.id.fr_home_today_end_time_minute_tv1);
        todayEndTimeMinute2 = rootView.findViewById(R.id.fr_home_today_end_time_minute_tv2);
        todayEndTimeSecond1 = rootView.findViewById(R.id.fr_home_today_end_time_second_tv1);
        todayEndTimeSecond2 = rootView.findViewById(R.id.fr_home_today_end_time_second_tv2);
        todayEndTimeMillisecond1 = rootView.findViewById(R.id.fr_home_today_end_time_millisecond_tv1);
        todayEndTimeText = rootView.findViewById(R.id.fr_home_today_end_time_tv);
        todayCountText = rootView.findViewById(R.id.fr_home_today_count_tv);
        todayGoodsName = rootView.findViewById(R.id.fr_home_today_goods_name_tv);
        todayGoodsPrice = rootView.findViewById(R.id.fr_home_today_goods_price_tv);
        todayLowPriceText = rootView.findViewById(R.id.fr_home_today_low_price_tv);
        feature1Image = rootView.findViewById(R.id.fr_home_feature_content1);
        feature2Image = rootView.findViewById(R.id.fr_home_feature_content2);
        feature2Line = rootView.findViewById(R.id.fr_home_feature_content2_line);
        feature34Layout = rootView.findViewById(R.id.fr_home_feature_content34_layout);
        feature3Image = rootView.findViewById(R.id.fr_home_feature_content3);
        feature4Image = rootView.findViewById(R.id.fr_home_feature_content4);
        feature34Line = rootView.findViewById(R.id.fr_home_feature_content34_line);
        yesterdayActivityLayout = rootView.findViewById(R.id.fr_home_yesterday_activity_ll);
        yesterdayGoodsSmallIcon = rootView.findViewById(R.id.fr_home_yesterday_goods_small_icon);
        yesterdayBidPrice1 = rootView.findViewById(R.id.fr_home_yesterday_bid_price_tv1);
        yesterdayBidPrice2 = rootView.findViewById(R.id.fr_home_yesterday_bid_price_tv2);
        yesterdayBidPrice3 = rootView.findViewById(R.id.fr_home_yesterday_bid_price_tv3);
        yesterdayGoodsName = rootView.findViewById(R.id.fr_home_yesterday_goods_name_tv);
        yesterdayGoodsPrice = rootView.findViewById(R.id.fr_home_yesterday_goods_price_tv);
        yesterdayBidNickName = rootView.findViewById(R.id.fr_home_yesterday_bid_nick_name_tv);
        yesterdayActivityRecycler = rootView.findViewById(R.id.fr_home_yesterday_activity_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Ended activities scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        yesterdayActivityRecycler.setLayoutManager(linearLayoutManager);
        endActivityAdapter = new ActivityAdapter(getActivity());
        // The cast picks ActivityAdapter's own listener interface, because this class implements
        // two OnItemClickListener types. Taps in this list therefore reach onActivityItemClick and
        // not onItemClick.
        endActivityAdapter.setOnItemClickListener((ActivityAdapter.OnItemClickListener) this);
        yesterdayActivityRecycler.setAdapter(endActivityAdapter);

        noYesterdayActivityLayout = rootView.findViewById(R.id.fr_home_no_yesterday_activity_rl);

        tomorrowActivityHintLayout = rootView.findViewById(R.id.fr_home_tomorrow_activity_hint_ll);
        tomorrowActivityLayout = rootView.findViewById(R.id.fr_home_tomorrow_activity_ll);
        noTomorrowActivityLayout = rootView.findViewById(R.id.fr_home_no_tomorrow_activity_rl);

        tomorrowGoodsSmallIcon = rootView.findViewById(R.id.fr_home_tomorrow_goods_small_icon);
        tomorrowGoodsName = rootView.findViewById(R.id.fr_home_tomorrow_goods_name_tv);
        tomorrowGoodsPrice = rootView.findViewById(R.id.fr_home_tomorrow_goods_price_tv);
        tomorrowInitPrice = rootView.findViewById(R.id.fr_home_tomorrow_init_price_tv);
        tomorrowStartTime = rootView.findViewById(R.id.fr_home_tomorrow_start_time_tv);
        tomorrowActivityLine = rootView.findViewById(R.id.fr_home_tomorrow_activity_line);

        bidFeelingLayout = rootView.findViewById(R.id.fr_home_bid_feeling_ll);
        bidFeelingsRecycler = rootView.findViewById(R.id.fr_home_bid_feelings_rv);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        // The feelings list keeps the default vertical orientation.
        bidFeelingsRecycler.setLayoutManager(linearLayoutManager1);
        feelingsAdapter = new FeelingsFooterAdapter(getActivity());
        // Taps on feelings rows arrive at onItemClick, which looks the row up in this adapter.
        feelingsAdapter.setOnItemClickListener(this);
        bidFeelingsRecycler.setAdapter(feelingsAdapter);

        moreFeelingsLayout = rootView.findViewById(R.id.fr_home_more_feelings_rl);
        moreFeelingsText = rootView.findViewById(R.id.fr_home_more_feelings_tv);

    }

    private void bindClickListeners() {
        // Only these views are sent to onClick. Rows of the ended-activity and feelings lists
        // reach their own item callbacks through the adapters.
        todayGoodsBigIcon.setOnClickListener(this);
        todayLowPriceText.setOnClickListener(this);
        yesterdayActivityLayout.setOnClickListener(this);
        noYesterdayActivityLayout.setOnClickListener(this);
        tomorrowActivityLayout.setOnClickListener(this);
        feature1Image.setOnClickListener(this);
        feature2Image.setOnClickListener(this);
        feature3Image.setOnClickListener(this);
        feature4Image.setOnClickListener(this);
        moreFeelingsLayout.setOnClickListener(this);
        moreFeelingsText.setOnClickListener(this);
    }

    @Override
    public void onRetryClicked() {
        // The base class handles its retry state first, and then a normal type 0 load is
        // requested, the same as on resume.
        super.onRetryClicked();
        refreshData(0);
    }

    public void refresh() {
        // Passes type 1 to the presenter, unlike onResume and onRetryClicked, which pass 0.
        refreshData(1);
    }

    @Override
    public void showLoading() {
        // The presenter can choose between two loading styles: showLoading and hideLoading use the
        // dialog, while showPageLoading and hidePageLoading use the base class's page-level
        // loading state.
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showPageLoading() {
        super.showLoading();
    }

    @Override
    public void hidePageLoading() {
        super.hideLoading();
    }

    @Override
    public void showActivityHome(ActivityHomeEntity result) {
        // A null result leaves every view and homeEntity exactly as they were.
        if(result==null){
            return;
        }
        // The entity is stored before any section is drawn, so click handlers always act on the
        // data that is currently shown.
        homeEntity = result;
        // The today activity wins over yesterday's. When both are null neither branch runs, and
        // the big card keeps whatever it showed before.
        if (result.getTodayActivity() != null) {
            todayGoodsBigIcon.setImageURI(result.getTodayActivity().getGoodsBigIcon());
            // The old timer is cancelled first so that two timers never write into the same digit
            // TextViews.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // While a today activity is shown, the digit countdown is visible and the plain
            // end-time text is hidden.
            todayEndTimeLayout.setVisibility(View.VISIBLE);
            todayEndTimeText.setVisibility(View.GONE);
            // A negative end time starts no timer; the rest of the page is still filled.
            if (result.getTodayActivity().getEndTime() >= 0) {
            // Counts down to the end time, ticking every 100 ms
            countDownTimer = new CountdownTimer(result.getTodayActivity().getEndTime(),
                    100, todayEndTimeHour1, todayEndTimeHour2,
                    todayEndTimeMinute1, todayEndTimeMinute2,
                    todayEndTimeSecond1, todayEndTimeSecond2,
                    todayEndTimeMillisecond1, "Time2");
            countDownTimer.setCountdownListener(new CountdownFinishListener(this));
            countDownTimer.start();
            }
            // Bid count with a text suffix, for example a count of 15 followed by the suffix
            // string.
            todayCountText.setText(result.getTodayActivity().getBidCount() + "次出价");
            todayGoodsName.setText(result.getTodayActivity().getGoodsName());
            // The price goes through NumberFormatter.format with 2 and then gets the currency
            // suffix 元.
            todayGoodsPrice.setText(NumberFormatter.format(result.getTodayActivity().getPrice(), 2) + "元");
        } else if (result.getYesterdayActivity() != null) {
            // In the yesterday fallback the digit countdown is hidden, the plain text view is
            // shown instead, and no new timer is created in this branch.
            todayEndTimeLayout.setVisibility(View.GONE);
            todayEndTimeText.setVisibility(View.VISIBLE);
            if (result.getYesterdayActivity() != null) {
                todayGoodsBigIcon.setImageURI(result.getYesterdayActivity().getGoodsBigIcon());
                todayCountText.setText(result.getYesterdayActivity().getBidCount() + "次出价");
                todayGoodsName.setText(result.getYesterdayActivity().getGoodsName());
                todayGoodsPrice.setText(NumberFormatter.format(result.getYesterdayActivity().getPrice(), 2) + "元");
            }
        }
        // Feature 1 is always drawn, while features 2 to 4 switch their own visibility.
        // getFeatureContent1 is dereferenced here without a null check, unlike in onClick.
        feature1Image.setImageURI(result.getFeatureContent1().getFeatureImage());
        if (result.getFeatureContent2() != null) {
            feature2Image.setImageURI(result.getFeatureContent2().getFeatureImage());
            feature2Image.setVisibility(View.VISIBLE);
            feature2Line.setVisibility(View.VISIBLE);
        } else {
            feature2Image.setVisibility(View.GONE);
            feature2Line.setVisibility(View.GONE);
        }
        // Features 3 and 4 are shown only as a pair. If either one is null, the whole row and its
        // separator line are hidden.
        if (result.getFeatureContent3() != null && result.getFeatureContent4() != null) {
            feature3Image.setImageURI(result.getFeatureContent3().getFeatureImage());
            feature4Image.setImageURI(result.getFeatureContent4().getFeatureImage());
            feature34Layout.setVisibility(View.VISIBLE);
            feature34Line.setVisibility(View.VISIBLE);
        } else {
            feature34Layout.setVisibility(View.GONE);
            feature34Line.setVisibility(View.GONE);
        }
        if (result.getFeatureContent2() == null &&
                (result.getFeatureContent3() == null || result.getFeatureContent4() == null)) {
            feature34Line.setVisibility(View.GONE);
        }
        if (result.getEndActivityList() != null && result.getEndActivityList().size() > 0) {
            // This is the entity's own list, so the entry added below also stays in homeEntity's
            // ended list. The real activities keep their positions at the front.
            List<ActivityBean> item = result.getEndActivityList();
            // Append a trailing entry of type 99 after the ended activities
            ActivityBean activityBean = new ActivityBean();
            // For example, three ended activities give the adapter four entries, and the last one
            // has type 99. In onActivityItemClick that entry falls into the non-type-1 branch.
            activityBean.setType(99);
            item.add(activityBean);
            endActivityAdapter.setData(item);
            noYesterdayActivityLayout.setVisibility(View.GONE);
        } else {
            // With a null or empty list the adapter is not given new data; only the placeholder
            // layout is made visible.
            noYesterdayActivityLayout.setVisibility(View.VISIBLE);
        }
        if (result.getTomorrowActivity() != null) {
            // The hint, the row and its divider are shown or hidden together, based only on
            // whether tomorrow's activity is present.
            tomorrowActivityHintLayout.setVisibility(View.VISIBLE);
            tomorrowActivityLayout.setVisibility(View.VISIBLE);
            tomorrowActivityLine.setVisibility(View.VISIBLE);
            tomorrowGoodsSmallIcon.setImageURI(result.getTomorrowActivity().getGoodsSmallIcon());
            // The title puts the stage in brackets before the goods name. For example, stage 12
            // and name X give "[12期] X".
            tomorrowGoodsName.setText("[" + result.getTomorrowActivity().getStage() + "期] " + result.getTomorrowActivity().getGoodsName());
            // An empty price or initial price leaves that TextView's earlier text in place rather
            // than clearing it.
            if (!TextUtils.isEmpty(result.getTomorrowActivity().getPrice())) {
                tomorrowGoodsPrice.setText(NumberFormatter.format(result.getTomorrowActivity().getPrice(), 2) + "元");
            }
            if (!TextUtils.isEmpty(result.getTomorrowActivity().getInitPrice())) {
                tomorrowInitPrice.setText(NumberFormatter.format(result.getTomorrowActivity().getInitPrice(), 2) + "元");
            }
            tomorrowStartTime.setText(result.getTomorrowActivity().getStartTimeShort());
        } else {
            tomorrowActivityHintLayout.setVisibility(View.GONE);
            tomorrowActivityLayout.setVisibility(View.GONE);
            tomorrowActivityLine.setVisibility(View.GONE);
        }
        if (result.getFeelingsRespList() != null && result.getFeelingsRespList().size() > 0) {
            // The header, the list and the more-feelings entry switch together. A null or empty
            // list hides all three, and in that case the adapter keeps its old data.
            bidFeelingLayout.setVisibility(View.VISIBLE);
            bidFeelingsRecycler.setVisibility(View.VISIBLE);
            moreFeelingsLayout.setVisibility(View.VISIBLE);
            feelingsAdapter.setData(result.getFeelingsRespList());
        } else {
            bidFeelingLayout.setVisibility(View.GONE);
            bidFeelingsRecycler.setVisibility(View.GONE);
            moreFeelingsLayout.setVisibility(View.GONE);
        }

        // Share contents from each result go into the static AppConfig.shareContents field, where
        // other code can read them.
        AppConfig.shareContents=homeEntity.getShareContentRespList();
        // The VIP sync runs only when UserManager reports a non-empty user id.
        if(!TextUtils.isEmpty(UserManager.getInstance().getUserId())){
            // The preference key is the user id followed by "key_vip_level", for example
            // "42key_vip_level" for user 42. A missing key reads as 0.
            int cur_vip_level = PreferenceStore.getInstance(QDDApplication.getInstance())
                    .getInt(UserManager.getInstance().getUserId() + "key_vip_level", 0);
            Logger.logError(logTag,"cur_vip_level="+cur_vip_level+",mResultEntity.getVipLevel()="+homeEntity.getVipLevel());
            // The level is written and pushed to MainActivity only when the stored level differs
            // from the server level and the server level is not 1. For example, stored 0 and
            // server 3 stores 3 and calls setVipLevel(3); server 1 changes nothing. The cast
            // requires the host activity to be MainActivity.
            if ((cur_vip_level != homeEntity.getVipLevel()) && (homeEntity.getVipLevel() != 1)) {
                PreferenceStore.getInstance(QDDApplication.getInstance()).putInt(UserManager.getInstance().getUserId() + "key_vip_level", homeEntity.getVipLevel());
                ((MainActivity) getActivity()).setVipLevel(homeEntity.getVipLevel());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle reports as too fast are dropped before any view id is checked.
        if (ClickThrottle.isFastClick())
            return;
        switch (v.getId()) {
            // Each feature image opens its own featureUrl through WebLauncher. A tap before the
            // first result, or on a feature that is now null, does nothing.
            case R.id.fr_home_feature_content1:
                if (homeEntity != null) {
                    if (homeEntity.getFeatureContent1() != null)
                        WebLauncher.open(getActivity(), homeEntity.getFeatureContent1().getFeatureUrl());
                }
                break;
            case R.id.fr_home_feature_content2:
                if (homeEntity != null) {
                    if (homeEntity.getFeatureContent2() != null)
                        WebLauncher.open(getActivity(), homeEntity.getFeatureContent2().getFeatureUrl());
                }
                break;
            case R.id.fr_home_feature_content3:
                if (homeEntity != null) {
                    if (homeEntity.getFeatureContent3() != null)
                        WebLauncher.open(getActivity(), homeEntity.getFeatureContent3().getFeatureUrl());
                }
                break;
            case R.id.fr_home_feature_content4:
                if (homeEntity != null) {
                    if (homeEntity.getFeatureContent4() != null)
                        WebLauncher.open(getActivity(), homeEntity.getFeatureContent4().getFeatureUrl());
                }
                break;
            case R.id.fr_home_more_feelings_rl:
            // Both the more-feelings layout and its text open the same list, because both are
            // registered as click targets.
            case R.id.fr_home_more_feelings_tv:
                FeelingsListActivity.start(getActivity());
                break;
            case R.id.fr_home_today_goods_big_icon:
            case R.id.fr_home_today_low_price_tv:
                // Taps on the today card follow the same today-then-yesterday order that
                // showActivityHome used to fill it.
                if (homeEntity != null) {
                    if (homeEntity.getTodayActivity() != null) {
                        BidPriceActivity.start(getActivity(), homeEntity.getTodayActivity().getActivityId());
                    } else if (homeEntity.getYesterdayActivity() != null) {
                        BidPriceActivity.start(getActivity(), homeEntity.getYesterdayActivity().getActivityId());
                    }
                }
                break;
            case R.id.fr_home_tomorrow_activity_ll:
                // This row is clickable only while it is visible, and showActivityHome makes it
                // visible only when the stored entity has a tomorrow activity.
                if (homeEntity != null) {
                    BidPriceActivity.start(getActivity(), homeEntity.getTomorrowActivity().getActivityId());
                }
                break;
            case R.id.fr_home_yesterday_activity_ll:
                // The yesterday row opens the summary page of yesterday's activity, and only when
                // that activity is present.
                if(homeEntity!=null && homeEntity.getYesterdayActivity()!=null){
                    SummaryActivity.start(getActivity(),homeEntity.getYesterdayActivity().getActivityId());
                }
                break;
        }
    }

    /**
     * The timer is cancelled here and only a new showActivityHome call creates another one.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onItemClick(View view, int itemPosition) {
        // Rows of the feelings list open a preview of the activity that the feeling belongs to.
        if (feelingsAdapter != null) {
            // The cast holds because this adapter is only ever given the feelings list from
            // showActivityHome.
            Feelings getItem = (Feelings) feelingsAdapter.getItem(itemPosition);
            FeelingsPreviewActivity.start(getActivity(), getItem.getActivityId());
        }
    }

    @Override
    public void onActivityItemClick(View view, int itemPosition) {
        if (endActivityAdapter != null) {
            ActivityBean getItem = (ActivityBean) endActivityAdapter.getItem(itemPosition);
            // Type 1 entries open the bid page for that activity. Every other type, including the
            // type 99 entry added in showActivityHome, opens the summary page of the first ended
            // activity instead.
            if (getItem.getType() == 1) {
                BidPriceActivity.start(getActivity(), getItem.getActivityId());
            } else {
                // homeEntity is set by the time this runs, since the adapter only gets data inside
                // showActivityHome after homeEntity is assigned.
                SummaryActivity.start(getActivity(),homeEntity.getEndActivityList().get(0).getActivityId());
            }
        }
    }

}
