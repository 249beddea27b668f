/*
 * Shows the bids of one activity stage as a paged list. The caller passes activityId, stage,
 * bidStatus and bidedPrice through start(). onCreate reads those extras, builds the views and
 * requests page 1 from BidRecordPresenter, which answers through showRecords. The latest response
 * is kept in bidList, and the first, previous, next and last buttons work out their target page
 * from its pageNo and pages. The checkbox adds the filter value "0" to every request, and toggling
 * it starts again from page 1.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.home.BidListView;
import com.melvotec.qujingjia.model.bean.home.BidListEntity;
import com.melvotec.qujingjia.presenter.home.BidRecordPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.NumberFormatter;
import com.melvotec.qujingjia.adapter.home.BidRecordAdapter;

/**
 * 某一期的全部出价列表，分页展示
 */
public class AllBidActivity extends NewLoadingBaseActivity implements View.OnClickListener, BidListView, CompoundButton.OnCheckedChangeListener {

    private TextView bidCountView;
    private TextView priceHintView;
    private TextView priceView;

    private CheckBox allCheckBox;
    private RecyclerView bidRecyclerView;

    private BidRecordAdapter bidAdapter;

    private LinearLayout pageLayout;
    private TextView pageHintView;
    private LinearLayout pageButtonLayout;
    private TextView homePageView;//首页
    private TextView topPageView;//上一页
    private TextView nextPageView;//下一页
    private TextView lastPageView;//尾页

    private BidRecordPresenter presenter;
    /**
     * Latest page returned by the presenter. It stays null until the first response, and the
     * paging buttons do nothing while it is null.
     */
    private BidListEntity bidList;

    private String activityId;
    private int stage;
    /**
     * Values 1, 2 and 3 pick the header layout and are also passed to the adapter. Any other value
     * leaves the layout defaults.
     */
    private int bidStatus;
    private String bidedPrice;

    /**
     * The extra keys here must match the ones read in parseIntent.
     */
    public static void start(Context context, String activityId, int stage, int bidStatus, String bidedPrice) {
        Intent intent2root = new Intent();
        intent2root.putExtra("activityId", activityId);
        intent2root.putExtra("stage", stage);
        intent2root.putExtra("bidStatus", bidStatus);
        intent2root.putExtra("bidedPrice", bidedPrice);
        intent2root.setClass(context, AllBidActivity.class);
        context.startActivity(intent2root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_all_bid);
        // Must run before initViews, because the title uses stage and the adapter is built with
        // bidStatus.
        parseIntent();
        initViews();
        bindListeners();
        // Runs last, because requestPage needs the presenter and the checkbox created in
        // initViews.
        requestFirstPage();
    }

    private void requestFirstPage() {
        requestPage(1);
    }

    private void parseIntent() {
        Intent intent2root = getIntent();
        if (intent2root != null) {
            activityId = intent2root.getStringExtra("activityId");
            // Missing extras default to 0, which gives the title "第0期全部出价" and none of the
            // bidStatus layouts.
            stage = intent2root.getIntExtra("stage", 0);
            bidStatus = intent2root.getIntExtra("bidStatus", 0);
            bidedPrice = intent2root.getStringExtra("bidedPrice");
        }
    }

    @Override
    public void initData() {

    }

    private void initViews() {
        setTitle("第" + stage + "期全部出价");
        presenter = new BidRecordPresenter(this);

        bidCountView = findViewById(R.id.ac_all_bid_num_tv);
        priceHintView = findViewById(R.id.ac_all_bid_price_hint_tv);
        priceView = findViewById(R.id.ac_all_bid_price_tv);

        allCheckBox = findViewById(R.id.ac_all_bid_cb);

        bidRecyclerView = findViewById(R.id.ac_all_bid_rv);

        pageLayout = findViewById(R.id.pg_ll);
        pageHintView = findViewById(R.id.pg_hint_tv);
        pageButtonLayout = findViewById(R.id.pg_btn_ll);
        homePageView = findViewById(R.id.pg_home_page_tv);//首页
        topPageView = findViewById(R.id.pg_top_page_tv);//上一页
        nextPageView = findViewById(R.id.pg_next_page_tv);//下一页
        lastPageView = findViewById(R.id.pg_last_page_tv);//尾页

        LinearLayoutManager manager = new LinearLayoutManager(this);
        bidRecyclerView.setLayoutManager(manager);
        bidAdapter = new BidRecordAdapter(this, bidStatus);
        bidRecyclerView.setAdapter(bidAdapter);

        // Status 1 hides the price, offers a "刷新" refresh action and shows the filter checkbox.
        // Status 2 shows the passed price with "元" appended. Status 3 hides both the price and the
        // checkbox.
        if (bidStatus == 1) {
            priceHintView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            setRightActionText("刷新");
            allCheckBox.setVisibility(View.VISIBLE);
        } else if (bidStatus == 2) {
            priceHintView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(bidedPrice + "元");
            allCheckBox.setVisibility(View.GONE);
        } else if (bidStatus == 3) {
            priceHintView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            allCheckBox.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        homePageView.setOnClickListener(this);
        topPageView.setOnClickListener(this);
        nextPageView.setOnClickListener(this);
        lastPageView.setOnClickListener(this);
        // From here on, each check change triggers requestFirstPage through onCheckedChanged.
        allCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch ignores clicks until a first page has arrived, and shows a toast instead of
        // requesting when already at the boundary page.
        switch (v.getId()) {
            case R.id.pg_home_page_tv:
                if (bidList != null) {
                    if (bidList.getPageNo() == 1) {
                        showToast("已经是第一页了");
                        return;
                    }
                    requestPage(1);
                }
                break;
            case R.id.pg_last_page_tv:
                if (bidList != null) {
                    if (bidList.getPageNo() == bidList.getPages()) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    // getPages() is the total page count, so it is also the number of the last
                    // page.
                    requestPage(bidList.getPages());
                }
                break;
            case R.id.pg_next_page_tv:
                if (bidList != null) {
                    if (bidList.getPageNo() == bidList.getPages()) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    // For example, with pageNo 2 of 5 this requests page 3.
                    requestPage(bidList.getPageNo() + 1);
                }
                break;
            case R.id.pg_top_page_tv:
                if (bidList != null) {
                    if (bidList.getPageNo() == 1) {
                        showToast("已经是第一页了");
                        return;
                    }
                    // For example, with pageNo 3 this requests page 2. The check above prevents
                    // ever requesting page 0.
                    requestPage(bidList.getPageNo() - 1);
                }
                break;
        }
    }

    //请求第几页数据
    private void requestPage(int requestPage) {
        // The page number is sent as a string, and the filter argument is "0" when the box is
        // checked and empty otherwise. For example, page 3 with the box checked sends ("3",
        // activityId, "0").
        presenter.loadBidRecords(requestPage + "", activityId, allCheckBox.isChecked() ? "0" : "");
    }

    @Override
    public void showRecords(BidListEntity bidList) {
        // A null response is ignored, so the previous bidList and the views stay as they were.
        if (bidList == null) {
            return;
        }
        // Stored before the empty check, so the paging buttons still compare against an empty
        // response.
        this.bidList = bidList;
        if (bidList != null && bidList.getRecord() != null && bidList.getRecord().size() > 0) {
            // Shows the total record count across all pages, not just this page's size.
            bidCountView.setText(NumberFormatter.format(String.valueOf(this.bidList.getTotalSize()), 0));
            pageHintView.setText(bidList.getCurrentPageStartAndEnd());
            if (bidAdapter != null) {
                bidAdapter.setData(bidList.getRecord());
            }
            updatePageButtons(bidList);
        } else {
            // With no records, the list is cleared and the page buttons are hidden, so no paging
            // is possible.
            pageHintView.setText("当前展示第0条记录，共0条");
            if (bidAdapter != null) {
                bidAdapter.setData(new ArrayList<>());
            }
            pageButtonLayout.setVisibility(View.GONE);
        }
    }

    private void updatePageButtons(BidListEntity bidList) {
        // A single page needs no navigation, so the buttons are hidden and no colors are set.
        if (bidList.getPages() == 1) {
            pageButtonLayout.setVisibility(View.GONE);//只有一页时页按钮不展示
            return;
        }
        pageButtonLayout.setVisibility(View.VISIBLE);
        // On the first page, the first and previous buttons get the gray "cannot" look. Otherwise
        // they use the enabled colors.
        if (bidList.getPageNo() == 1) {
            homePageView.setTextColor(getResources().getColor(R.color.text_color_gray_three));
            homePageView.setBackgroundResource(R.drawable.page_home_page_cannot);
            topPageView.setTextColor(getResources().getColor(R.color.text_color_gray_three));
            topPageView.setBackgroundResource(R.drawable.page_top_page_cannot);
        } else {
            homePageView.setTextColor(getResources().getColor(R.color.text_color_black_two));
            homePageView.setBackgroundResource(R.drawable.page_home_page_can);
            topPageView.setTextColor(getResources().getColor(R.color.text_color_gray_two));
            topPageView.setBackgroundResource(R.drawable.page_top_page_can);
        }

        // On the last page, for example pageNo 5 of 5, the next and last buttons get the gray
        // "cannot" look.
        if (bidList.getPages() == 1 || bidList.getPageNo() == bidList.getPages()) {
            nextPageView.setTextColor(getResources().getColor(R.color.text_color_gray_three));
            nextPageView.setBackgroundResource(R.drawable.page_top_page_cannot);
            lastPageView.setTextColor(getResources().getColor(R.color.text_color_gray_three));
            lastPageView.setBackgroundResource(R.drawable.page_last_page_cannot);
        } else {
            nextPageView.setTextColor(getResources().getColor(R.color.text_color_gray_two));
            nextPageView.setBackgroundResource(R.drawable.page_top_page_can);
            lastPageView.setTextColor(getResources().getColor(R.color.text_color_gray_two));
            lastPageView.setBackgroundResource(R.drawable.page_last_page_can);
        }
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        // A retry always restarts from page 1 with the current filter.
        requestFirstPage();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The filter changes the result set, so the list restarts at page 1 with the new filter
        // value.
        requestFirstPage();
    }

    @Override
    protected void onRightActionClick() {
        // Refresh reloads the current page with the current filter, and falls back to page 1 when
        // no response has arrived yet.
        if (bidList != null) {
            presenter.loadBidRecords(bidList.getPageNo() + "", activityId, allCheckBox.isChecked() ? "0" : "");
        } else {
            requestFirstPage();
        }
    }
}
