/*
 * Shows the user's fund records one page at a time, with first, previous, next and last controls
 * and a balance line. Every page request goes through loadPage, which either asks the presenter
 * for that page with the user's token or, when there is no token, remembers the page and opens
 * WxauthActivity. onRestart retries the remembered page once a token exists. The presenter answers
 * through showFundDetail, which stores a non-empty result in fundDetail, fills the list and hint
 * text, and restyles the page buttons. Navigation clicks read only fundDetail, so they act on the
 * last non-empty page received.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.mine.FundDetailView;
import com.melvotec.qujingjia.adapter.mine.WalletAdapter;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.mine.UserFundDetailEntity;
import com.melvotec.qujingjia.presenter.UserFundDetailPresenter;
import com.melvotec.qujingjia.ui.activity.WebviewActivity;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;

/**
 * Wallet activity.
 */
public class WalletActivity extends NewLoadingBaseActivity implements View.OnClickListener, FundDetailView {

    /**
     * UI
     */
    private TextView balanceText, withdrawalText;
    private RecyclerView recordList;
    private WalletAdapter recordAdapter;
    private LinearLayout pageLayout, pageButtonLayout;
    private TextView pageHintText, homePageText, topPageText, nextPageText, lastPageText;
    private RelativeLayout emptyLayout;
    private TextView emptyText;

    /**
     * Presenter
     */
    private UserFundDetailPresenter presenter;

    /**
     * Data
     */
    private UserFundDetailEntity fundDetail;
    /**
     * The page to load once login completes, with 0 meaning none is pending. loadPage sets it when
     * there is no token, and onRestart clears it before retrying.
     */
    private int pendingLoginPage;

    /**
     * 页面跳转办法
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wallet);
        readIntent();
        initViews();
        bindClicks();
        // Starts from page 1; onRetryClick reuses the same call.
        loadFirstPage();
    }

    private void loadFirstPage() {
        loadPage(1);
    }

    private void readIntent() {
        getIntent();
    }

    @Override
    public void initData() {

    }

    private void initViews() {
        setTitle("我的钱包");
        presenter = new UserFundDetailPresenter(this);
        balanceText = (TextView) findViewById(R.id.ac_wallet_num_tv);
        withdrawalText = (TextView) findViewById(R.id.ac_wallet_withdrawal_tv);
        recordList = (RecyclerView) findViewById(R.id.ac_wallet_rv);
        pageLayout = (LinearLayout) findViewById(R.id.pg_ll);
        pageHintText = (TextView) findViewById(R.id.pg_hint_tv);
        pageButtonLayout = (LinearLayout) findViewById(R.id.pg_btn_ll);
        homePageText = (TextView) findViewById(R.id.pg_home_page_tv);
        topPageText = (TextView) findViewById(R.id.pg_top_page_tv);
        nextPageText = (TextView) findViewById(R.id.pg_next_page_tv);
        lastPageText = (TextView) findViewById(R.id.pg_last_page_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recordList.setLayoutManager(layoutManager);
        // The adapter exists before any fund detail arrives, so showFundDetail can hand records
        // straight to it.
        recordAdapter = new WalletAdapter(this);
        recordList.setAdapter(recordAdapter);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_rl);
        emptyText = (TextView) findViewById(R.id.empty_tv);
    }

    private void bindClicks() {
        withdrawalText.setOnClickListener(this);
        homePageText.setOnClickListener(this);
        topPageText.setOnClickListener(this);
        nextPageText.setOnClickListener(this);
        lastPageText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_wallet_withdrawal_tv: //提现
                if ("release".equals("release")) {
                    WebviewActivity.start(this, ApiConfig.shopStaticUrl + "H5/cashout/index.html#/cashout?QjjNaviBarHide=true", "");
                } else {
                    WebviewActivity.start(this, ApiConfig.shopStaticUrl + "H5/cashout/test/index.html#/cashout?QjjNaviBarHide=true", "");
                }
                break;
            case R.id.pg_home_page_tv: //首页
                // Paging does nothing until a non-empty page has arrived, because fundDetail stays
                // null until then.
                if (fundDetail != null) {
                    if (fundDetail.getPageNo() == 1)
                        showToast("已经是第一页了");
                    else
                        loadPage(1);
                }
                break;
            case R.id.pg_top_page_tv:
                // The previous page is pageNo - 1, so from page 3 it loads page 2. On page 1 it
                // shows a toast instead.
                if (fundDetail != null) {
                    if (fundDetail.getPageNo() == 1)
                        showToast("已经是第一页了");
                    else
                        loadPage(fundDetail.getPageNo() - 1);
                }
                break;
            case R.id.pg_next_page_tv:
                // Compares against the total page count. On page 4 of 5 this loads page 5, and on
                // page 5 it only shows a toast.
                if (fundDetail != null) {
                    if (fundDetail.getPageNo() == fundDetail.getPages())
                        showToast("已经是最后一页了");
                    else
                        loadPage(fundDetail.getPageNo() + 1);
                }
                break;
            case R.id.pg_last_page_tv:
                // Jumps straight to getPages(), for example page 5 when there are 5 pages.
                if (fundDetail != null) {
                    if (fundDetail.getPageNo() == fundDetail.getPages())
                        showToast("已经是最后一页了");
                    else
                        loadPage(fundDetail.getPages());
                }
                break;
        }
    }

    private void loadPage(int page) {
        // With no token the request is put off. The page is saved and the login screen opens with
        // an empty flag, which makes it simply finish after login so that onRestart here can
        // resume.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            pendingLoginPage = page;
            WxauthActivity.startWxauth(this, "");
            return;
        }
        // The presenter takes the page number as a string, so page 2 is sent as "2".
        presenter.loadUserFundDetails(UserManager.getInstance().getToken(), page + "");
    }

    @Override
    public void showFundDetail(UserFundDetailEntity result) {
        // A null result leaves the screen and fundDetail unchanged.
        if (result == null)
            return;

        // An empty page hides the list and the paging controls, and shows the empty view with a
        // zero balance and a zero-record hint. It does not overwrite fundDetail, so the buttons
        // keep using the previous page's numbers.
        if (result == null || result.getRecord() == null || result.getRecord().size() <= 0) {
            pageLayout.setVisibility(View.GONE);
            recordList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            balanceText.setText("¥0.00");
            pageHintText.setText("当前展示第0条记录，共0条");
            pageButtonLayout.setVisibility(View.GONE);
            return;
        }

        pageLayout.setVisibility(View.VISIBLE);
        recordList.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Stored before the balance and buttons are updated, because onClick reads it later for
        // paging.
        fundDetail = result;
        // The balance shown is the balanceAmount of the newest record, the first on page 1.
        if (fundDetail.getPageNo() == 1)
            balanceText.setText("¥" + fundDetail.getRecord().get(0).getBalanceAmount());
        // The entity supplies this hint text already formatted.
        pageHintText.setText(result.getCurrentPageStartAndEnd());
        if (recordAdapter != null)
            recordAdapter.setData(result.getRecord());
        updatePageButtons(result);
    }

    private void updatePageButtons(UserFundDetailEntity entity) {
        // A single page hides all four buttons. With more pages, each pair is greyed and given its
        // "cannot" background at its own boundary.
        if (entity.getPages() == 1) { // 只有一页时隐藏翻页按钮
            pageButtonLayout.setVisibility(View.GONE);
            return;
        }
        pageButtonLayout.setVisibility(View.VISIBLE);
        // First and previous are greyed on page 1 and shown as active on any other page.
        if (entity.getPageNo() == 1) {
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

        // Next and last are greyed on the final page, for example page 5 of 5, and are active
        // otherwise.
        if (entity.getPages() == 1 || entity.getPageNo() == entity.getPages()) { // 只有一页或者当前为最后一页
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fires only when a page is pending and a token now exists, such as after returning from
        // the login screen. Clearing pendingLoginPage before loadPage means the request is sent
        // once per return.
        if (pendingLoginPage > 0 && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            int page = pendingLoginPage;
            pendingLoginPage = 0;
            loadPage(page);
        }
    }

    @Override
    protected void onRetryClick() {
        // A retry always restarts from page 1, not from the page that failed.
        super.onRetryClick();
        loadFirstPage();
    }

}
