/*
 * Shows a paged list of records loaded through JifenDetailsPresenter, with a header value passed
 * in by the launching screen and a shortcut to GiftActivity. onCreate reads the intent extra,
 * binds the views and presenter, wires the clicks, then requests page 1. Every request goes
 * through loadPage, which opens WxauthActivity instead when no token is stored. Results arrive in
 * showJifenDetail, which stores the entity in currentEntity, fills the adapter and restyles the
 * pager. The four pager buttons read only currentEntity, so they do nothing until a non-empty page
 * has been shown.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.mine.JifenDetailView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.mine.JifenDetailsEntity;
import com.melvotec.qujingjia.presenter.JifenDetailsPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.adapter.mine.JifenDetailsAdapter;

public class JifenDetailsActivity extends NewLoadingBaseActivity implements View.OnClickListener,JifenDetailView {
    /**
     * Value of the "currentJifen" extra. It stays null when the activity is started without it,
     * and then numTv keeps the text from its layout.
     */
    private String currentJifen;
    private TextView numTv;
    private TextView giftTv;

    private RecyclerView recordRecycler;
    private JifenDetailsAdapter recordAdapter;

    private LinearLayout loadingLayout;
    private TextView hint;
    private LinearLayout pageButtonLayout;
    private TextView homePage;
    private TextView topPage;
    private TextView nextPage;
    private TextView lastPage;
    private JifenDetailsPresenter presenter;
    /**
     * Last page that had at least one record. Empty or null responses never overwrite it, so
     * paging after an empty reply still counts from the earlier page.
     */
    private JifenDetailsEntity currentEntity;

    /**
     * Sends currentJifen as a string extra under the same "currentJifen" key that readIntent looks
     * up, so both sides must keep that key in step.
     */
    public static void launch(Context mContext,String currentJifen){
        Intent intent = new Intent();
        intent.putExtra("currentJifen",currentJifen);
        intent.setClass(mContext, JifenDetailsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_jifen_details);
        // readIntent must run before initViews, which copies currentJifen into numTv. initViews
        // must run before loadFirstPage, because loadPage uses the presenter that initViews
        // creates.
        readIntent();
        initViews();
        bindClickListeners();
        loadFirstPage();
    }

    private void loadFirstPage() {
        loadPage(1);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            currentJifen = intent.getStringExtra("currentJifen");
        }
    }

    @Override
    public void initData() {

    }

    private void initViews() {
        setTitle("积分明细");

        presenter = new JifenDetailsPresenter(this);

        numTv = findViewById(R.id.ac_jifen_detail_num_tv);
        giftTv = findViewById(R.id.ac_jifen_gift_tv);
        recordRecycler = findViewById(R.id.ac_jifen_detail_rv);

        loadingLayout = findViewById(R.id.pg_ll);
        hint = findViewById(R.id.pg_hint_tv);
        pageButtonLayout = findViewById(R.id.pg_btn_ll);
        homePage = findViewById(R.id.pg_home_page_tv);
        topPage = findViewById(R.id.pg_top_page_tv);
        nextPage = findViewById(R.id.pg_next_page_tv);
        lastPage = findViewById(R.id.pg_last_page_tv);

        //设置列表适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recordRecycler.setLayoutManager(linearLayoutManager);

        recordAdapter = new JifenDetailsAdapter(this);
        recordRecycler.setAdapter(recordAdapter);

        if (!TextUtils.isEmpty(currentJifen)) {
            numTv.setText(currentJifen);
        }

    }

    private void bindClickListeners() {
        giftTv.setOnClickListener(this);
        homePage.setOnClickListener(this);
        topPage.setOnClickListener(this);
        nextPage.setOnClickListener(this);
        lastPage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each pager case checks the current page against the bounds and shows a toast instead of
        // reloading at an edge. For example, on page 3 of 5, previous loads 2, next loads 4 and
        // last loads 5, while next on page 5 of 5 only shows the toast.
        switch (v.getId()){
            case R.id.ac_jifen_gift_tv:
                GiftActivity.start(this);
                break;
            case R.id.pg_home_page_tv:
                // This is null until the first non-empty page arrives, so a tap before then falls
                // through to break and sends no request.
                if (currentEntity != null) {
                    if (currentEntity.getPageNo() == 1) {
                        showToast("已经是第一页了");
                        return;
                    }
                    loadPage(1);
                }
                break;
            case R.id.pg_top_page_tv:
                if (currentEntity != null) {
                    if (currentEntity.getPageNo() == 1) {
                        showToast("已经是第一页了");
                        return;
                    }
                    loadPage(currentEntity.getPageNo() - 1);
                }
                break;
            case R.id.pg_next_page_tv:
                if (currentEntity != null) {

                    if (currentEntity.getPageNo() == currentEntity.getPages()) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    loadPage(currentEntity.getPageNo() + 1);
                }
                break;
            case R.id.pg_last_page_tv:
                if (currentEntity != null) {
                    if (currentEntity.getPageNo() == currentEntity.getPages()) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    loadPage(currentEntity.getPages());
                }
                break;
        }
    }

    private void loadPage(int pageNo) {
        // Without a token, login is started and no request is made. The token is read again for
        // the request itself.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            WxauthActivity.startWxauth(this,"");
            return;
        }
        // The page number goes to the presenter as a decimal string, so page 2 is sent as "2".
        presenter.loadJifenDetails(UserManager.getInstance().getToken(), pageNo + "");
    }

    @Override
    public void showJifenDetail(JifenDetailsEntity entity) {
        if (entity == null) {
            return;
        }
        // Only a response with at least one record replaces currentEntity and the adapter's
        // contents. An empty list only resets the hint text and hides the pager.
        if (entity != null && entity.getRecord() != null && entity.getRecord().size() > 0) {
            currentEntity = entity;
            hint.setText(entity.getCurrentPageStartAndEnd());
            if (recordAdapter != null) {
                recordAdapter.setData(entity.getRecord());
            }
            updatePageButtons(entity);
        } else {
            hint.setText("当前展示第0条记录，共0条");
            pageButtonLayout.setVisibility(View.GONE);
        }
    }

    private void updatePageButtons(JifenDetailsEntity entity) {
        // The colours are only visual, and the bounds themselves are enforced by the checks in
        // onClick. A single page hides the whole pager. Otherwise, home and previous are greyed on
        // page 1, and next and last are greyed on the final page; for example, page 1 of 3 greys
        // the first pair but leaves next and last active.
        if (entity.getPages() == 1) {
            pageButtonLayout.setVisibility(View.GONE);
        } else {
            pageButtonLayout.setVisibility(View.VISIBLE);
            if (entity.getPageNo() == 1) {
                homePage.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                homePage.setBackgroundResource(R.drawable.page_home_page_cannot);
                topPage.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                topPage.setBackgroundResource(R.drawable.page_top_page_cannot);
            } else {
                homePage.setTextColor(getResources().getColor(R.color.text_color_black_two));
                homePage.setBackgroundResource(R.drawable.page_home_page_can);
                topPage.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                topPage.setBackgroundResource(R.drawable.page_top_page_can);
            }
            if (entity.getPages() == 1 || entity.getPageNo() == entity.getPages() ) {
                nextPage.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                nextPage.setBackgroundResource(R.drawable.page_top_page_cannot);
                lastPage.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                lastPage.setBackgroundResource(R.drawable.page_last_page_cannot);
            } else {
                nextPage.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                nextPage.setBackgroundResource(R.drawable.page_top_page_can);
                lastPage.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                lastPage.setBackgroundResource(R.drawable.page_last_page_can);
            }
        }

    }


    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        // After the base class handles the retry, loading restarts from page 1 rather than from
        // the page last shown.
        loadFirstPage();
    }
}
