/*
 * Shows ActivityBean rows in a RecyclerView. onCreateViewHolder picks a layout and holder from the
 * type that getItemViewType reports, and onBindViewHolder fills the holder from data. Each bind
 * attaches a new click listener that holds the adapter, the holder and the bound position, and
 * that listener passes clicks on to the adapter's itemClickListener.
 */
package com.melvotec.qujingjia.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.home.ActivityBean;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.activity.ActivityBigViewHolder;
import com.melvotec.qujingjia.adapter.activity.ActivitySmallViewHolder;

public class ActivityAdapter2 extends BaseRecyclerAdapter<ActivityBean> {

    public ActivityAdapter2(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // h stays null, and is returned as null, for any viewType other than 0 or 1.
        RecyclerView.ViewHolder h = null;
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(context).inflate(R.layout.item_ac_summary_header, parent, false);
                h = new ActivityBigViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.item_ac_summary, parent, false);
                // ActivitySummaryViewHolder extends ActivitySmallViewHolder, so the case 1 cast in
                // onBindViewHolder succeeds on it.
                h = new ActivitySummaryViewHolder(this, v);
                break;
        }
        return h;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ActivityBigViewHolder activityHolder = (ActivityBigViewHolder) holder;
                activityHolder.itemView.setOnClickListener(new ActivitySummaryClickListener(this, activityHolder,position));
                activityHolder.setData(data.get(position));
                activityHolder.bind();
                break;
            case 1:
                ActivitySmallViewHolder h = (ActivitySmallViewHolder) holder;
                h.itemView.setOnClickListener(new ActivityItemClickListener(this, h,position));
                h.setData(data.get(position));
                h.bind();
                // Holders are recycled, so the dotted line is set one way or the other on every
                // bind. With 5 items, only position 4 hides it.
                if (position == data.size() - 1) {
                    h.hideDottedLine();
                } else {
                    h.showDottedLine();
                }
                break;
        }
    }

    /**
     * Every position reports type 1, so each row is built from item_ac_summary and goes through
     * the small-holder branch.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
