/*
 * Shows the user's shopping orders in a paged list with four status tabs. Every request goes
 * through ShoppingOrderPresenter with page size 20, the user's token and the current orderStatus,
 * and results are handled in showShoppingOrder. That method replaces the list on page 1, appends
 * later pages and switches load-more on or off. Tab clicks, pull-to-refresh and retry all reload
 * page 1, while ShoppingOrderLoadMoreListener asks for the page after the last one received.
 */
package com.melvotec.qujingjia.ui.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.diycoder.library.listener.LoadMoreStatus;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.shopping.ShoppingOrderView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingOrder;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingOrderEntity;
import com.melvotec.qujingjia.d.shopping.ShoppingOrderPresenter;
import com.melvotec.qujingjia.e.adapters.BaseListAdapter;
import com.melvotec.qujingjia.adapter.shopping.OrderAdapter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShoppingOrderActivity extends NewLoadingBaseActivity implements View.OnClickListener, ShoppingOrderView, BaseListAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Status filter sent with every request. It is empty until a tab is chosen, then "0" to "3" in
     * tab order: all, progress, reward, cancel.
     */
    private String orderStatus = "";
    private RelativeLayout allTabLayout;
    private TextView allTabText;
    private View allTabIndicator;
    private RelativeLayout progressTabLayout;
    private TextView progressTabText;
    private View progressTabIndicator;
    private RelativeLayout rewardTabLayout;
    private TextView rewardTabText;
    private View rewardTabIndicator;
    private RelativeLayout cancelTabLayout;
    private TextView cancelTabText;
    private View cancelTabIndicator;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private OrderAdapter orderAdapter;
    private ShoppingOrderPresenter presenter;
    /**
     * Last result received, which loadNextPage reads for its page number. It is null before the
     * first result and after a null result, and paging is blocked in both cases.
     */
    private ShoppingOrderEntity orderEntity;

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, ShoppingOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shopping_order);
        readIntent();
        initViews();
        bindClickListeners();
        // Must run after initViews, which creates the presenter this call uses.
        loadOrders();
    }

    private void loadOrders() {
        // Always asks for page 1 with the current filter, so a tab switch or refresh restarts
        // paging; after page 3 of status "1", a refresh asks for page 1 again.
        presenter.loadShoppingOrders("1", "20", UserManager.getInstance().getToken(), orderStatus);
    }

    @Override
    public void initData() {

    }

    private void readIntent() {
        getIntent();
    }

    private void initViews() {
        setTitle("全部订单");
        presenter = new ShoppingOrderPresenter(this);
        allTabLayout = (RelativeLayout) findViewById(R.id.ac_shopping_order_all_select_rl);
        allTabText = (TextView) findViewById(R.id.ac_shopping_order_all_select_tv);
        allTabIndicator = findViewById(R.id.ac_shopping_order_all_select_view);
        progressTabLayout = (RelativeLayout) findViewById(R.id.ac_shopping_order_progress_rl);
        progressTabText = (TextView) findViewById(R.id.ac_shopping_order_progress_tv);
        progressTabIndicator = findViewById(R.id.ac_shopping_order_progress_view);
        rewardTabLayout = (RelativeLayout) findViewById(R.id.ac_shopping_order_reward_rl);
        rewardTabText = (TextView) findViewById(R.id.ac_shopping_order_reward_tv);
        rewardTabIndicator = findViewById(R.id.ac_shopping_order_reward_view);
        cancelTabLayout = (RelativeLayout) findViewById(R.id.ac_shopping_order_cancel_rl);
        cancelTabText = (TextView) findViewById(R.id.ac_shopping_order_cancel_tv);
        cancelTabIndicator = findViewById(R.id.ac_shopping_order_cancel_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ac_shopping_order_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.ac_shopping_order_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        orderAdapter = new OrderAdapter(this);
        orderAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(orderAdapter);

        // The listener's onLoadMore calls loadNextPage, so paging is driven by scrolling this
        // list.
        recyclerView.addOnScrollListener(new ShoppingOrderLoadMoreListener(this, linearLayoutManager));
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Asks for the page after the last one received: pageNo 2 gives 2 + 1 = 3, then "3", because
     * the int sum happens before the string concatenation.
     */
    final void loadNextPage() {
        if (orderEntity != null) {
            presenter.loadShoppingOrders(orderEntity.getPageNo() + 1 + "", "20", UserManager.getInstance().getToken(), orderStatus);
        }
    }

    private void bindClickListeners() {
        allTabLayout.setOnClickListener(this);
        progressTabLayout.setOnClickListener(this);
        rewardTabLayout.setOnClickListener(this);
        cancelTabLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab stores its status code, highlights itself and reloads from page 1 with that
        // filter.
        switch (v.getId()) {
            case R.id.ac_shopping_order_all_select_rl:
                orderStatus = "0";
                updateTabs(0);
                loadOrders();
                break;
            case R.id.ac_shopping_order_progress_rl:
                orderStatus = "1";
                updateTabs(1);
                loadOrders();
                break;
            case R.id.ac_shopping_order_reward_rl:
                orderStatus = "2";
                updateTabs(2);
                loadOrders();
                break;
            case R.id.ac_shopping_order_cancel_rl:
                orderStatus = "3";
                updateTabs(3);
                loadOrders();
                break;
            default:
                break;
        }
    }

    /**
     * Highlights one tab by giving it red text and a visible indicator, while the other three get
     * black text and hidden indicators; a position outside 0 to 3 leaves all four unhighlighted.
     */
    private void updateTabs(int positon) {
        if (positon == 0) {
            allTabText.setTextColor(getResources().getColor(R.color.text_color_red_one));
            allTabIndicator.setVisibility(View.VISIBLE);
        } else {
            allTabText.setTextColor(getResources().getColor(R.color.text_color_black_two));
            allTabIndicator.setVisibility(View.GONE);
        }
        if (positon == 1) {
            progressTabText.setTextColor(getResources().getColor(R.color.text_color_red_one));
            progressTabIndicator.setVisibility(View.VISIBLE);
        } else {
            progressTabText.setTextColor(getResources().getColor(R.color.text_color_black_two));
            progressTabIndicator.setVisibility(View.GONE);
        }
        if (positon == 2) {
            rewardTabText.setTextColor(getResources().getColor(R.color.text_color_red_one));
            rewardTabIndicator.setVisibility(View.VISIBLE);
        } else {
            rewardTabText.setTextColor(getResources().getColor(R.color.text_color_black_two));
            rewardTabIndicator.setVisibility(View.GONE);
        }
        if (positon == 3) {
            cancelTabText.setTextColor(getResources().getColor(R.color.text_color_red_one));
            cancelTabIndicator.setVisibility(View.VISIBLE);
        } else {
            cancelTabText.setTextColor(getResources().getColor(R.color.text_color_black_two));
            cancelTabIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        // After the base class handles the retry, the current filter is reloaded from page 1.
        loadOrders();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, and showShoppingOrder turns the spinner off when the
        // result comes back.
        loadOrders();
    }

    @Override
    public void showShoppingOrder(ShoppingOrderEntity entity) {
        // Runs before any branch returns, so the spinner stops on every result, including a null
        // one.
        refreshLayout.setRefreshing(false);

        orderEntity = entity;
        recyclerView.setVisibility(View.VISIBLE);
        // A null result shows one placeholder item of type 98 in place of the list, and leaves the
        // load-more flags as they were.
        if (orderEntity == null) {
            ShoppingOrder emptyData = new ShoppingOrder();
            emptyData.setType(98);
            List<ShoppingOrder> mEmptyDataList = new ArrayList<>();
            mEmptyDataList.add(emptyData);
            orderAdapter.resetData(mEmptyDataList);
            return;
        }
        // Page 1 replaces the list, and an empty page 1 shows the type 98 placeholder instead,
        // returning before the paging check; later pages are appended.
        if (entity.getPageNo() == 1) {
            if (entity.getRecord().size() == 0) {
                ShoppingOrder emptyData = new ShoppingOrder();
                emptyData.setType(98);
                List<ShoppingOrder> mEmptyDataList = new ArrayList<>();
                mEmptyDataList.add(emptyData);
                orderAdapter.resetData(mEmptyDataList);
                return;
            }
            if (orderAdapter != null)
                orderAdapter.setData(entity.getRecord());
        } else {
            if (orderAdapter != null)
                orderAdapter.addData(entity.getRecord());
        }
        // Paging stops once pageNo reaches pages, for example page 3 of 3; otherwise load-more is
        // re-enabled for the next scroll. LoadMoreStatus is set through a static call rather than
        // on this adapter.
        if (entity.getPageNo() >= entity.getPages()) {
            orderAdapter.setLoadMoreFinished(false, true);
            LoadMoreStatus.setCanLoadMore(false);
        } else {
            orderAdapter.setLoadMoreEnabled(true);
            LoadMoreStatus.setCanLoadMore(true);
        }
    }
}
