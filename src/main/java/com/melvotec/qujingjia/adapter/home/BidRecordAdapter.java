/*
 * Lists BidRecord entries in a single layout. Each new BidRecordHolder is given the bidStatus
 * fixed when the adapter was constructed. Binding passes the row's record to the holder and then
 * calls bind.
 */
package com.melvotec.qujingjia.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.home.BidRecord;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.activity.BidRecordHolder;

public class BidRecordAdapter extends BaseRecyclerAdapter<BidRecord> {

    /**
     * Set only in the constructor and handed to each holder when it is created, so every row of
     * one adapter shares the same status.
     */
    private int bidStatus;

    public BidRecordAdapter(Context context, int bidStatus) {
        super(context);
        this.bidStatus = bidStatus;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_all_bid, parent, false);
        RecyclerView.ViewHolder holder = new BidRecordHolder(view, bidStatus);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates nothing but BidRecordHolder.
        BidRecordHolder bidHolder = (BidRecordHolder) holder;
        bidHolder.setData(data.get(position));
        bidHolder.bind();

    }
}
