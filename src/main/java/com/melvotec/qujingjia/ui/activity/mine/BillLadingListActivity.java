/*
 * Lists the current user's bills of lading. The list is fetched once in onCreate and again only
 * through the retry hook. Rows come from BillLadingAdapter, wrapped in a HeaderFooterAdapter that
 * adds one header and one footer. The presenter reports back through showBillLadingList or
 * onLoadError, which switch between the list and the empty layout. Tapping a row opens
 * BillLadingDetailActivity for that row's id, and the empty layout's button starts MainActivity.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.adapter.mine.BillLadingAdapter;
import com.melvotec.qujingjia.contract.mine.BillLadingListView;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.e.adapters.HeaderFooterAdapter;
import com.melvotec.qujingjia.model.bean.home.BillLading;
import com.melvotec.qujingjia.presenter.LadingListPresenter;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;

import java.util.List;

public class BillLadingListActivity extends NewLoadingBaseActivity implements BillLadingListView, BaseRecyclerAdapter.OnItemClickListener ,View.OnClickListener{
    private RecyclerView recyclerView;
    private BillLadingAdapter itemAdapter;
    /**
     * Wrapper given to the RecyclerView; data goes into itemAdapter, but change notifications go
     * through this wrapper.
     */
    private HeaderFooterAdapter adapter;
    private RelativeLayout emptyLayout;
    private TextView emptyButton;

    private LadingListPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BillLadingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bill_lading_list);
        initPlaceholder();
        initViews();
        setListeners();
        loadData();
    }

    private void loadData() {
        presenter.getBillLadingList(UserManager.getInstance().getUserId());
    }

    private void initPlaceholder() {
    }

    @Override
    public void initData() {

    }

    /**
     * The presenter is created here, so initViews must precede loadData in onCreate.
     */
    private void initViews() {
        setTitle("中标提货单");
        presenter = new LadingListPresenter(this);
        recyclerView = (RecyclerView) findViewById(R.id.ac_bill_lading_list_rv);
        emptyLayout = (RelativeLayout)findViewById(R.id.data_empty_rl);
        emptyButton = (TextView)findViewById(R.id.data_empty_btn);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        itemAdapter = new BillLadingAdapter(this);
        itemAdapter.setOnItemClickListener(this);
        adapter = new HeaderFooterAdapter(itemAdapter);
        View header = LayoutInflater.from(this).inflate(R.layout.item_header1, null, false);
        // The footer is added before the header; the header is inflated first but registered
        // after.
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_footer2, null, false));
        adapter.addHeaderView(header);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        emptyButton.setOnClickListener(this);
    }


    /**
     * Any delivered list, even an empty one, shows the RecyclerView and hides the empty layout.
     */
    @Override
    public void showBillLadingList(List<BillLading> data) {
            itemAdapter.setData(data);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (adapter != null) {
                // Notifying the wrapper rather than itemAdapter lets the header and footer be laid
                // out along with the new rows.
                adapter.notifyDataSetChanged();
            }
    }

    @Override
    public void onItemClick(View view, int position) {
        if(itemAdapter != null){
            // The clicked position is passed unchanged to itemAdapter.getItem, and the row is cast
            // to BillLading.
            BillLading data = (BillLading) itemAdapter.getItem(position);
            BillLadingDetailActivity.start(this,data.getBillLadingId());
        }
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.data_empty_btn:
                // Opens MainActivity with the arguments 10002 and "2" as written.
                MainActivity.start(this,10002,"2");
                break;
        }
    }

    /**
     * A failed load hides the list and shows the empty layout, whose button then leads to
     * MainActivity.
     */
    public void onLoadError(String message) {
        hideLoading();
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
