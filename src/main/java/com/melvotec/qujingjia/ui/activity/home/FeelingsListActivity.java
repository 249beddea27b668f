/*
 * List of winning-bid testimonials fetched ten per page through FeelingsListPresenter. The records
 * go to a FeelingsAdapter on feelingsRecyclerView (stored, despite its name, as
 * feelingsFooterAdapter), whose scroll listener gets the activity and layout manager; a
 * FeelingsFooterAdapter with no data is set on the swipe layout's target list. Paging state is the
 * last QueryUserFeelingsEntity: page 1 replaces the data, later pages append, and the last page
 * turns load-more off. A tap opens FeelingsPreviewActivity for that entry's activity id.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.diycoder.library.listener.LoadMoreState;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.home.FeelingsListView;
import com.melvotec.qujingjia.adapter.home.FeelingsAdapter;
import com.melvotec.qujingjia.adapter.home.FeelingsFooterAdapter;
import com.melvotec.qujingjia.e.adapters.BaseListAdapter;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.model.bean.home.Feelings;
import com.melvotec.qujingjia.model.bean.home.QueryUserFeelingsEntity;
import com.melvotec.qujingjia.presenter.home.FeelingsListPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;

public class FeelingsListActivity extends NewLoadingBaseActivity implements BaseRecyclerAdapter.OnItemClickListener,FeelingsListView,OnLoadMoreListener,BaseListAdapter.OnItemClickListener{
    private RecyclerView swipeRecyclerView;
    SwipeToLoadLayout swipeLayout;
    private FeelingsAdapter feelingsFooterAdapter;
    private FeelingsFooterAdapter feelingsAdapter;
    private FeelingsListPresenter presenter;
    private RecyclerView feelingsRecyclerView;
    /**
     * Last page returned; null until the first response, which keeps both next-page paths from
     * firing early.
     */
    private QueryUserFeelingsEntity queryEntity;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FeelingsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feelings_list);
        readIntent();
        initViews();
        bindListeners();
        loadFirstPage();
    }

    /**
     * Re-enables swipe load-more, since reaching the last page turns it off, then asks for page
     * "1" of size "10".
     */
    private void loadFirstPage() {
        swipeLayout.setLoadMoreEnabled(true);
        presenter.loadFeelingsList("1","10",null,null);
    }

    private void readIntent() {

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

    private void initViews() {
        setTitle("中标感言");
        presenter = new FeelingsListPresenter(this);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_toLoad_Layout);
        swipeRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        swipeRecyclerView.setLayoutManager(linearLayoutManager);
        feelingsAdapter = new FeelingsFooterAdapter(this);
        feelingsAdapter.setOnItemClickListener(this);
        swipeRecyclerView.setAdapter(feelingsAdapter);

        swipeLayout.setOnLoadMoreListener(this);
        swipeRecyclerView.setOnScrollListener(new FeelingsListScrollListener(this));

        feelingsRecyclerView = (RecyclerView) findViewById(R.id.ac_feelings_list_rv);
        LinearLayoutManager feelingsLayoutManager = new LinearLayoutManager(this);
        feelingsRecyclerView.setLayoutManager(feelingsLayoutManager);
        feelingsFooterAdapter = new FeelingsAdapter(this);
        feelingsFooterAdapter.setOnItemClickListener(this);
        feelingsRecyclerView.setAdapter(feelingsFooterAdapter);
        feelingsRecyclerView.addOnScrollListener(new FeelingsLoadMoreListener(this,feelingsLayoutManager));
    }

    /**
     * Package-visible, so a helper in this package holding the activity can call it; it asks for
     * the page after the last one shown, for example "3" after page 2.
     */
    final void loadNextPage(){
        if (queryEntity!=null){
            presenter.loadFeelingsList((queryEntity.getPageNo()+1)+"","10",null,null);
        }
    }

    private void bindListeners() {

    }

    /**
     * The position is resolved against feelingsFooterAdapter, the adapter that holds the data.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        if (feelingsFooterAdapter !=null){
            Feelings feelings = (Feelings) feelingsFooterAdapter.getItem(position);
            FeelingsPreviewActivity.start(this, feelings.getActivityId());
        }
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        loadFirstPage();
    }

    @Override
    public void showFeelingsList(QueryUserFeelingsEntity entity) {
        this.queryEntity = entity;
        // Ends the swipe layout's load-more indicator whatever page arrived.
        swipeLayout.setLoadingMore(false);
        if (entity.getPageNo() == 1){
            if (feelingsFooterAdapter !=null){
                feelingsFooterAdapter.setData(entity.getRecord());
            }
        }else{
            if (feelingsFooterAdapter !=null){
                feelingsFooterAdapter.addData(entity.getRecord());
            }
        }
        // At or past the total page count, for example page 3 of 3, or page 1 when pages is 0,
        // paging stops: the adapter is marked finished, the LoadMoreState flag is cleared and
        // swipe load-more is disabled.
        if (entity.getPageNo() >= entity.getPages()){
            feelingsFooterAdapter.setLoadMoreFinished(false,true);
            LoadMoreState.setCanLoadMore(false);
            swipeLayout.setLoadMoreEnabled(false);
        }else{
            // Otherwise only the LoadMoreState flag is raised; swipe load-more stays in its
            // current state.
            LoadMoreState.setCanLoadMore(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (queryEntity!=null){
            presenter.loadFeelingsList((queryEntity.getPageNo()+1)+"","10",null,null);
        }
    }

}
