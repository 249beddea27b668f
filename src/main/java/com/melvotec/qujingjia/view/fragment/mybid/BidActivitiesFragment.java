/*
 * Lists the user's bid activities in two tabs and pages through them as the list scrolls. bidType
 * holds the filter: "" for the all tab and "2" for the other tab. Selecting a tab recolours the
 * headers, resets scroll and load-more, and asks BidActivitiesPresenter for page 1. The presenter
 * answers through showMyBidActivities, which replaces or appends rows and decides whether more
 * pages exist. PageScrollListener calls loadNextPage, which asks for the page after the last
 * response, using the same filter.
 */
package com.melvotec.qujingjia.view.fragment.mybid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.diycoder.library.listener.LoadMoreState;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.adapter.mybid.MyBidAdapter;
import com.melvotec.qujingjia.contract.mybid.MyBidView;
import com.melvotec.qujingjia.d.bid.BidActivitiesPresenter;
import com.melvotec.qujingjia.e.adapters.BaseListAdapter;
import com.melvotec.qujingjia.ui.base.BaseDialogFragment;
import com.melvotec.qujingjia.model.bean.mybid.MyBidActivities;
import com.melvotec.qujingjia.model.bean.mybid.MyBidActivitiesEntity;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;

/**
 * 我的竞拍活动
 */
public class BidActivitiesFragment extends BaseDialogFragment implements View.OnClickListener, MyBidView, BaseListAdapter.OnItemClickListener {

    private TextView allSelectTv;
    private View allSelectView;
    private TextView bidSelectTv;
    private View bidSelectView;
    private RecyclerView recyclerView;
    private RelativeLayout emptyRl;
    private TextView emptyTv;
    private TextView emptyBtn;

    private BidActivitiesPresenter bidPresenter;
    private MyBidAdapter adapter;
    private String bidType = "";
    /**
     * Holds the last page response. loadNextPage takes its page number, and the empty button
     * passes on its search value.
     */
    private MyBidActivitiesEntity bidEntity;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fr_my_bid_activities, container, false);
        initViews(rootView);
        initPresenter();
        bindListeners();
        // Runs after initViews and initPresenter because it needs the tab views, the adapter and
        // the presenter.
        refreshList();
        return rootView;
    }

    private void initPresenter() {
        setActionBarVisible(false);
        bidPresenter = new BidActivitiesPresenter(this);
    }

    private void initViews(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, the filter stays "", so refreshList then opens the all tab.
            bidType = bundle.getString("myBidType", "");
        }
        allSelectTv = rootView.findViewById(R.id.fr_my_bid_activities_all_select_tv);
        allSelectView = rootView.findViewById(R.id.fr_my_bid_activities_all_select_view);
        bidSelectTv = rootView.findViewById(R.id.fr_my_bid_activities_bid_select_tv);
        bidSelectView = rootView.findViewById(R.id.fr_my_bid_activities_bid_select_view);
        recyclerView = rootView.findViewById(R.id.fr_my_bid_activities_rv);
        emptyRl = rootView.findViewById(R.id.empty_rl);
        emptyTv = rootView.findViewById(R.id.empty_tv);
        emptyBtn = rootView.findViewById(R.id.empty_btn);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyBidAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        // PageScrollListener calls back into loadNextPage when the library scroll listener fires
        // onLoadMore.
        recyclerView.addOnScrollListener(new PageScrollListener(this, linearLayoutManager));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Package-private so PageScrollListener can call it. Before the first response there is no
     * page number, so the call does nothing. Once page 2 has arrived it requests "3", because page
     * numbers are sent as strings.
     */
    final void loadNextPage() {
        if (bidEntity != null) {
            bidPresenter.loadBidActivities((bidEntity.getPageNo() + 1) + "", UserManager.getInstance().getToken(), bidType);
        }
    }

    private void bindListeners() {
        allSelectTv.setOnClickListener(this);
        bidSelectTv.setOnClickListener(this);
        emptyBtn.setOnClickListener(this);
    }

    private void refreshList() {
        if ("".equals(bidType)) {
            selectAllTab();
        } else {
            selectBidTab();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the tab is not hidden, every resume reloads the current tab from page 1.
        if (!isHidden()) {
            refreshList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_btn:
                // The empty view that holds this button is made visible only for the all tab; see
                // showMyBidActivities.
                BidPriceActivity.start(getActivity(), bidEntity.getSearch());
                break;
            case R.id.fr_my_bid_activities_all_select_tv:
                selectAllTab();
                break;
            case R.id.fr_my_bid_activities_bid_select_tv:
                selectBidTab();
                break;
        }
    }

    public void selectBidTab() {
        allSelectTv.setTextColor(getResources().getColor(R.color.text_color_black_one));
        allSelectView.setVisibility(View.GONE);
        bidSelectTv.setTextColor(getResources().getColor(R.color.text_color_red_one));
        bidSelectView.setVisibility(View.VISIBLE);
        // refreshList opens this tab for any non-empty bidType, but here the value is fixed to
        // "2".
        bidType = "2";
        recyclerView.scrollToPosition(0);
        // Re-enabled because the previous list may have reached its last page and turned load-more
        // off.
        adapter.setLoadMoreEnabled(true);
        bidPresenter.loadBidActivities("1", UserManager.getInstance().getToken(), bidType);
    }

    public void selectAllTab() {
        allSelectTv.setTextColor(getResources().getColor(R.color.text_color_red_one));
        allSelectView.setVisibility(View.VISIBLE);
        bidSelectTv.setTextColor(getResources().getColor(R.color.text_color_black_one));
        bidSelectView.setVisibility(View.GONE);
        bidType = "";
        recyclerView.scrollToPosition(0);
        adapter.setLoadMoreEnabled(true);
        bidPresenter.loadBidActivities("1", UserManager.getInstance().getToken(), bidType);
    }

    @Override
    public void onItemClick(View view, final int position) {
        if (adapter != null) {
            // Items are cast to MyBidActivities, so the adapter is expected to hold only that
            // type.
            MyBidActivities activity = (MyBidActivities) adapter.getItem(position);
            BidPriceActivity.start(getActivity(), activity.getActivityId());
        }
    }

    @Override
    public void showMyBidActivities(MyBidActivitiesEntity bidActivitiesEntity) {
        bidEntity = bidActivitiesEntity;
        // The page number of the response, not of the request, decides whether rows are replaced
        // or appended.
        if (bidActivitiesEntity.getPageNo() == 1) {
            // On an empty first page the list is hidden and the empty view is shown, with a
            // message and button that depend on the active tab.
            if (bidActivitiesEntity.getRecord().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyRl.setVisibility(View.VISIBLE);
                if ("".equals(bidType)) {
                    emptyTv.setText("您还没参与过出价，好东西都要被别人抢走啦！");
                    emptyBtn.setVisibility(View.VISIBLE);
                } else {
                    emptyTv.setText("您暂无中标的活动，Good Luck to you!");
                    emptyBtn.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyRl.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setData(bidActivitiesEntity.getRecord());
                }
            }
        } else {
            if (adapter != null) {
                adapter.addData(bidActivitiesEntity.getRecord());
            }
        }
        // Covers both the last page and a result with 0 pages: pageNo 3 of 3, or 1 of 0, ends
        // paging, while 2 of 3 keeps it on. LoadMoreState is set through a static call, apart from
        // the adapter's own finished state.
        if (bidActivitiesEntity.getPageNo() >= bidActivitiesEntity.getPages()) {
            adapter.setLoadMoreFinished(false, true);
            LoadMoreState.setCanLoadMore(false);
        } else {
            LoadMoreState.setCanLoadMore(true);
        }
    }

    @Override
    public void onRetryClicked() {
        super.onRetryClicked();
        // After the base retry handling, reloads the current tab from page 1.
        refreshList();
    }
}
