/*
 * Screen that lists the revealed activities for one activityId. onCreate reads the id, builds the
 * list and then asks ActivityHistoryPresenter for the history. The presenter hands results back
 * through showHistory, which replaces the adapter data. The list adapter is wrapped in a
 * HeaderFooterAdapter with one footer, so change notifications go to the wrapper. Tapping a row
 * opens BidPriceActivity for that row's activity, and a retry from the base loading screen repeats
 * the same request.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.home.SummaryView;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.e.adapters.HeaderFooterAdapter;
import com.melvotec.qujingjia.adapter.home.ActivityAdapter2;
import com.melvotec.qujingjia.model.bean.home.ActivityBean;
import com.melvotec.qujingjia.presenter.home.ActivityHistoryPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;

import java.util.List;

/**
 * 已揭晓活动
 */
public class SummaryActivity extends NewLoadingBaseActivity implements View.OnClickListener,
        SummaryView, BaseRecyclerAdapter.OnItemClickListener {

    private ActivityHistoryPresenter presenter;
    private RecyclerView recyclerView;
    private HeaderFooterAdapter footerAdapter;
    private ActivityAdapter2 activityAdapter;
    private String activityId;

    public static void start(Context context,String activityId) {
        Intent intent = new Intent();
        intent.putExtra("activityId",activityId);
        intent.setClass(context, SummaryActivity.class);
        // Uses a plain startActivity, so no result comes back to the caller.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_summary);
        // This order matters: initViews creates the presenter that loadActivities uses, and
        // readIntentExtras must set activityId before the request is sent.
        readIntentExtras();
        initViews();
        loadActivities();
    }

    private void loadActivities(){
        // activityId is passed as read from the intent, which can be null when the extra was
        // missing.
        presenter.loadActivityHistory(activityId);
    }

    @Override
    public void initData() {

    }

    /**
     * 读取携带参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            activityId = intent.getStringExtra("activityId");
        }
    }

    private void initViews() {
        setTitle("已揭晓活动");
        presenter = new ActivityHistoryPresenter(this);
        recyclerView = (RecyclerView) findViewById(R.id.ac_summary_activity_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        activityAdapter = new ActivityAdapter2(this);
        activityAdapter.setOnItemClickListener(this);
        // The RecyclerView is given the wrapper instead of activityAdapter, so the footer appears
        // after the rows.
        footerAdapter = new HeaderFooterAdapter<>(activityAdapter);
        // The footer is inflated with a null parent, so layout params from the root of its XML
        // layout are not applied.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_footer2, null, false);
        footerAdapter.addFooterView(footerView);
        recyclerView.setAdapter(footerAdapter);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示活动列表
     *
     * @param activityBeans
     */
    @Override
    public void showHistory(List<ActivityBean> activityBeans) {
        // The new list replaces the current data on each call; an empty list leaves only the
        // footer on screen.
        activityAdapter.setData(activityBeans);
        if (footerAdapter != null) {
            // Notifies the wrapper because it is the adapter the RecyclerView observes; notifying
            // only the inner adapter would not refresh the list.
            footerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activityAdapter != null) {
            // Each row opens the bid screen for its own activity id.
            ActivityBean activityBean = (ActivityBean) activityAdapter.getItem(position);
            BidPriceActivity.start(this, activityBean.getActivityId());
        }
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        // Retry sends the same request with the activityId that is already stored.
        loadActivities();
    }
}
